/*
 * Holds a registration reply decoded by Gson from reason, status and token, which are kept as raw
 * strings. getReason and getStatus convert them to enums on each call. An unrecognised or missing
 * reason becomes ERROR_UNKNOWN, and an unrecognised status becomes ResponseStatus.ERROR.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {

    public enum Reason {
        ERROR_INVALID_PASS("invalid_password"),
        ERROR_INVALID_EMAIL("invalid_email"),
        ERROR_JSON_DATA_EMPTY("json_data_empty"),
        ERROR_ACCOUNT_ALREADY_EXISTS("account_already_exists"),
        ERROR_UNKNOWN("unknown");

        /**
         * Compares case-sensitively against each known code, calling equals on the constant's
         * string so null falls through. For example, "json_data_empty" gives
         * ERROR_JSON_DATA_EMPTY, while "" or null gives ERROR_UNKNOWN.
         */
        public static Reason fromString(String reason) {
            if (ERROR_INVALID_PASS.reason.equals(reason)) return ERROR_INVALID_PASS;
            if (ERROR_INVALID_EMAIL.reason.equals(reason)) return ERROR_INVALID_EMAIL;
            if (ERROR_JSON_DATA_EMPTY.reason.equals(reason)) return ERROR_JSON_DATA_EMPTY;
            if (ERROR_ACCOUNT_ALREADY_EXISTS.reason.equals(reason)) return ERROR_ACCOUNT_ALREADY_EXISTS;
            return ERROR_UNKNOWN;
        }

        /**
         * The wire code; toString returns it, so a constant prints as its JSON value.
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

    public RegisterResponseModel() {

    }

    /****************
     * Public methods
     ****************/

    public Reason getReason() {
        // Parses again on each call; the raw field is never replaced.
        return Reason.fromString(reason);
    }

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }

    public String getToken() {
        return token;
    }
}
