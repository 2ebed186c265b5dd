/*
 * Carries a single id that Gson writes under steam_id; it stays null until setSteamId is called.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class SteamIdUpdateRequestModel {

    @SerializedName("steam_id")
    public String steamId;

    /*************
     * Constructor
     *************/

    public SteamIdUpdateRequestModel() {

    }

    public void setSteamId(String steamId) {
        this.steamId = steamId;
    }
}
