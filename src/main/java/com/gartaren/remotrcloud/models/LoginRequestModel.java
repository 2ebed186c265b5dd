/*
 * Login request body that Gson writes under the keys email, pass and name. Under Gson's default
 * settings a field left null is omitted.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson login body: the e-mail, the password and the device name, under the keys the registration
 * body uses.
 */
public class LoginRequestModel {

    @SerializedName("email")
    public String email;

    @SerializedName("pass")
    public String pass;

    @SerializedName("name")
    public String name;

    public LoginRequestModel(String email, String pass, String name) {
        this.email = email;
        this.pass = pass;
        this.name = name;
    }
}
