/*
 * One game entry decoded by Gson from the keys appid and playtime_forever.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class SteamGame {

    @SerializedName("appid")
    public int appId;

    /**
     * Decoded as a long; it stays 0 when the key is absent.
     */
    @SerializedName("playtime_forever")
    public long playtimeForever;

    public int getAppId() {
        return appId;
    }

    public long getPlaytimeForever() {
        return playtimeForever;
    }
}
