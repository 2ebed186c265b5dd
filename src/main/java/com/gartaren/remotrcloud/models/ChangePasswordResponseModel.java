/*
 * Gson maps the change-password reply into this class. The free-form reason string is turned into
 * a fixed set of error codes, and the status is converted through ResponseStatus.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponseModel {

    public enum Reason {

        ERROR_JSON_DATA_EMPTY("json_data_empty"),
        ERROR_TOKEN_NOT_FOUND("token_not_found"),
        ERROR_INVALID_PASS_OLD("old_password_invalid"),
        ERROR_INVALID_PASS_NEW("new_password_invalid"),
        ERROR_UNKNOWN("unknown");

        public final String reason;

        Reason(String reason){
            this.reason = reason;
        }

        /**
         * Matches exact, case-sensitive codes. Any other string, including null or "unknown",
         * falls through to ERROR_UNKNOWN, and the constant-first equals calls keep null input
         * safe.
         */
        public static Reason fromString(String s){
            if (ERROR_JSON_DATA_EMPTY.reason.equals(s)){
                return ERROR_JSON_DATA_EMPTY;
            }
            if (ERROR_TOKEN_NOT_FOUND.reason.equals(s)){
                return ERROR_TOKEN_NOT_FOUND;
            }

            if (ERROR_INVALID_PASS_OLD.reason.equals(s)){
                return ERROR_INVALID_PASS_OLD;
            }

            if (ERROR_INVALID_PASS_NEW.reason.equals(s)){
                return ERROR_INVALID_PASS_NEW;
            }

            return ERROR_UNKNOWN;
        }

        /**
         * Returns the wire code rather than the constant name, so fromString(r.toString()) returns
         * r.
         */
        @Override
        public String toString() {
            return this.reason;
        }

    }

    @SerializedName("status")
    public String status;

    @SerializedName("reason")
    public String reason;

    /**
     * The raw reason is converted again on each call.
     */
    public Reason getReason() {
        return Reason.fromString(reason);
    }

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }
}
