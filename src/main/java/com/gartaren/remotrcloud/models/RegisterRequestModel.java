/*
 * Packs registration data that Gson writes under the keys email, pass, name, referral, referrer
 * and marketing; every value is set once, through the single constructor.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class RegisterRequestModel {

    @SerializedName("email")
    public String email;

    @SerializedName("pass")
    public String pass;

    @SerializedName("name")
    public String name;

    @SerializedName("referral")
    public String referral;

    @SerializedName("referrer")
    public String referrer;

    @SerializedName("marketing")
    public boolean marketing;

    /**
     * Stores each argument as given, with no checks, so a null string stays null in the output.
     */
    public RegisterRequestModel(String email, String pass, String name, String referral, String referrer, boolean marketing) {
        this.email = email;
        this.pass = pass;
        this.name = name;
        this.referral = referral;
        this.referrer = referrer;
        this.marketing = marketing;
    }
}
