package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the password change; the keys match the server's old_password_invalid and
 * new_password_invalid reasons.
 */
public class ChangePasswordRequestModel {

    @SerializedName("old_password")
    public String oldPassword;

    @SerializedName("new_password")
    public String newPassword;

    public ChangePasswordRequestModel(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
