/*
 * Holds the raw reason and status strings of a reply, decoded by Gson without conversion to enums.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class SetGamepadMappingResponseModel {

    @SerializedName("reason")
    public String reason;

    @SerializedName("status")
    public String status;

    public SetGamepadMappingResponseModel() {

    }
}
