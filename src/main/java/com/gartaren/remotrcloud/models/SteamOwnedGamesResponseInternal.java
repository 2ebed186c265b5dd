/*
 * Inner body of an owned-games reply, holding a count read from game_count and a list of SteamGame
 * entries.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SteamOwnedGamesResponseInternal {

    /**************************
     * Data that will be parsed
     **************************/

    @SerializedName("game_count")
    public int gameCount;

    /**
     * Has no annotation, so it is read from the key games, and getGames returns null when that key
     * is missing. gameCount comes from the JSON and is not derived from this list's size.
     */
    public List<SteamGame> games;

    public SteamOwnedGamesResponseInternal() {

    }

    public int getGameCount() {
        return gameCount;
    }

    public List<SteamGame> getGames() {
        return games;
    }
}
