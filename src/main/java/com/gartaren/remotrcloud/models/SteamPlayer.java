/*
 * One player profile decoded by Gson, with each lowercase JSON key mapped to a camel-case field.
 * Getters exist for only four fields; the rest are read through the public fields.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class SteamPlayer {

    @SerializedName("steamid")
    public String steamId;

    /**
     * Each int field, including this one, stays 0 when its key is absent.
     */
    @SerializedName("communityvisibilitystate")
    public int communityVisibilityState;

    @SerializedName("profilestate")
    public int profileState;

    @SerializedName("personaname")
    public String personaName;

    @SerializedName("profileurl")
    public String profileUrl;

    @SerializedName("avatar")
    public String avatarUrl;

    @SerializedName("avatarmedium")
    public String avatarMedium;

    @SerializedName("avatarfull")
    public String avatarFull;

    @SerializedName("personastate")
    public int personaState;

    /**
     * Decoded as a long and kept as sent; it is 0 when absent.
     */
    @SerializedName("lastlogoff")
    public long lastLogOff;

    /**
     * Kept as a string, not a number, so the id passes through unchanged.
     */
    @SerializedName("primaryclanid")
    public String primaryClanId;

    @SerializedName("timecreated")
    public long timeCreated;

    @SerializedName("personastateflags")
    public int personaStateFlags;

    /*************
     * Constructor
     *************/

    public SteamPlayer() {

    }

    /**
     * Returns the raw int, with no mapping to named states.
     */
    public int getCommunityVisibilityState() {
        return communityVisibilityState;
    }

    public String getPersonaName() {
        return personaName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getSteamId() {
        return steamId;
    }
}
