/*
 * Response to a favourites call whose raw status and reason strings are turned into enums on
 * demand by the getters.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class FavoritesResponseModel {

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
        ERROR_TOKEN_NOT_FOUND("token_not_found"),
        ERROR_ALREADY_ADDED("already_added"),
        ERROR_GAME_NOT_ON_LIST("game_is_not_on_the_list"),
        ERROR_UNKNOWN("error_unknown");

        public final String reason;

        Reason(String reason) {
            this.reason = reason;
        }

        /**
         * Compares each known wire string with the input, so null or any unmatched text, including
         * error_unknown itself, falls through to ERROR_UNKNOWN.
         */
        public static Reason fromString(String reason) {
            if (ERROR_TOKEN_NOT_FOUND.reason.equals(reason)) {
                return ERROR_TOKEN_NOT_FOUND;
            } else if (ERROR_ALREADY_ADDED.reason.equals(reason)) {
                return ERROR_ALREADY_ADDED;
            } else if (ERROR_GAME_NOT_ON_LIST.reason.equals(reason)) {
                return ERROR_GAME_NOT_ON_LIST;
            }

            return ERROR_UNKNOWN;
        }

        /**
         * Returns the wire string, for example already_added, not the constant name.
         */
        @Override
        public String toString() {
            return reason;
        }
    }
}
