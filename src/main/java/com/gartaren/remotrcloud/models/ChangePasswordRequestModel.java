/*
 * Request body that Gson writes with the keys old_password and new_password, holding the two
 * strings passed to the constructor as given.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a password change, keyed as the server's reasons name the two fields.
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
