/*
 * Holds one server entry decoded by Gson; the JSON key region fills regionCode, and ip and status
 * stay raw strings.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class PingServerModel {

    @SerializedName("ip")
    public String ip;

    @SerializedName("region")
    public String regionCode;

    @SerializedName("status")
    public String status;

    public String getIp() {
        return ip;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getStatus() {
        return status;
    }
}
