/*
 * Gson maps the version-check reply into this class, which holds the required and latest app
 * versions as raw strings with a status. Nothing here parses or compares the versions.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class AppVersionModel {
    @SerializedName("status")
    public String status;
    @SerializedName("required_version")
    public String requiredVersion;
    @SerializedName("latest_version")
    public String latestVersion;

    /**
     * The parameter order (required, latest, status) differs from the field declaration order, so
     * callers must pass the arguments positionally in this order.
     */
    public AppVersionModel(String requiredVersion, String latestVersion, String status) {
        this.requiredVersion = requiredVersion;
        this.latestVersion = latestVersion;
        this.status = status;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getRequiredVersion() {
        return requiredVersion;
    }

    /**
     * Returns the raw status string, unlike the other reply models, which convert it through
     * ResponseStatus.
     */
    public String getStatus() {
        return status;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRequiredVersion(String requiredVersion) {
        this.requiredVersion = requiredVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints the raw strings, with null fields shown as null inside the quotes.
     */
    @Override
    public String toString() {
        return "AppVersionModel{" +
                "requiredVersion='" + requiredVersion + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
