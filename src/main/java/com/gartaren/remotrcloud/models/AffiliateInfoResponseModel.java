/*
 * Gson maps the affiliate lookup reply into this class, which holds a status, a user id and a
 * failure reason. The status is exposed as a ResponseStatus.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class AffiliateInfoResponseModel {
    @SerializedName("status")
    public String status;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("reason")
    public String reason;

    public String getReason() {
        return reason;
    }

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
