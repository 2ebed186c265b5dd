/*
 * Response to a password-reset request that keeps status and reason as raw strings and turns them
 * into enums through the getters.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponseModel {

    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;

    public Reason getReason() {
        return Reason.fromString(reason);
    }

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }

    public enum Reason {
        ERROR_EMAIL_NOT_FOUND("email_not_found"),
        ERROR_INVALID_EMAIL("invalid_email"),
        ERROR_UNKNOWN("unknown");

        public final String reason;

        Reason(String reason) {
            this.reason = reason;
        }

        /**
         * Null or unmatched input, including the literal unknown, falls back to ERROR_UNKNOWN.
         * This enum's wire string for that case is unknown, unlike error_unknown in the favourites
         * reason enum.
         */
        public static Reason fromString(String reason) {
            if (ERROR_EMAIL_NOT_FOUND.reason.equals(reason)) {
                return ERROR_EMAIL_NOT_FOUND;
            } else if (ERROR_INVALID_EMAIL.reason.equals(reason)) {
                return ERROR_INVALID_EMAIL;
            }

            return ERROR_UNKNOWN;
        }

        @Override
        public String toString() {
            return reason;
        }
    }
}
