/*
 * Holds a bare status and reason pair for responses that carry nothing else. Both are kept as raw
 * strings without any mapping to enums.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class DefaultResponseModel {

    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;

    public DefaultResponseModel() {

    }

    /**
     * Sets only status; reason stays null.
     */
    public DefaultResponseModel(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }
}
