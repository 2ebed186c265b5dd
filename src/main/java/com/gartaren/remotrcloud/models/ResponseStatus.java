/*
 * Maps the status string in server replies to one of three states.
 */
package com.gartaren.remotrcloud.models;

public enum ResponseStatus {
    SUCCESS("success"),
    PREPARING("preparing"),
    ERROR("error");

    /**
     * Matching is case-sensitive. Any other value, including null, empty or an unknown word such
     * as "Success", becomes ERROR, so callers never get null.
     */
    public static ResponseStatus fromString(String status) {
        if (ResponseStatus.SUCCESS.toString().equals(status)) return ResponseStatus.SUCCESS;
        if (ResponseStatus.PREPARING.toString().equals(status)) return ResponseStatus.PREPARING;
        return ResponseStatus.ERROR;
    }

    public final String status;
    ResponseStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return status;
    }
}
