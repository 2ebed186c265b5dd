/*
 * Holds a login reply that Gson decodes from the JSON keys reason, status and token. The raw
 * strings stay as received and become enums only when getReason or getStatus is called. An unknown
 * or missing reason maps to ERROR_UNKNOWN, and an unknown status maps to ResponseStatus.ERROR, so
 * neither getter returns null.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {

    public enum Reason {
        ERROR_INVALID_PASS("invalid_password"),
        ERROR_INVALID_EMAIL("invalid_email"),
        ERROR_BAD_INPUT("bad_input"),
        ERROR_ACCOUNT_NOT_EXISTS("account_not_exists"),
        ERROR_RATE_LIMIT_EXCEEDED("rate_limit_exceeded"),
        ERROR_UNKNOWN("unknown");

        /**
         * Calls equals on each constant's own string, so a null argument falls through to
         * ERROR_UNKNOWN instead of throwing. Matching is case-sensitive: "bad_input" gives
         * ERROR_BAD_INPUT, but "Bad_Input" gives ERROR_UNKNOWN.
         */
        public static Reason fromString(String reason) {
            if (ERROR_INVALID_PASS.reason.equals(reason)) return ERROR_INVALID_PASS;
            if (ERROR_INVALID_EMAIL.reason.equals(reason)) return ERROR_INVALID_EMAIL;
            if (ERROR_BAD_INPUT.reason.equals(reason)) return ERROR_BAD_INPUT;
            if (ERROR_ACCOUNT_NOT_EXISTS.reason.equals(reason)) return ERROR_ACCOUNT_NOT_EXISTS;
            if (ERROR_RATE_LIMIT_EXCEEDED.reason.equals(reason)) return ERROR_RATE_LIMIT_EXCEEDED;
            return ERROR_UNKNOWN;
        }

        /**
         * The wire code from the server; toString returns it, so a constant prints as its JSON
         * value.
         */
        public final String reason;
        Reason(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }

    /*********
     * Fields
     *********/

    @SerializedName("reason")
    public String reason;

    @SerializedName("status")
    public String status;

    @SerializedName("token")
    public String token;

    /**************
     * Constructors
     **************/

    public LoginResponseModel() {

    }

    /****************
     * Public methods
     ****************/

    public Reason getReason() {
        // Converts on every call instead of caching, so a later write to the public field shows up
        // here.
        return Reason.fromString(reason);
    }

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }

    public String getToken() {
        return token;
    }
}
