/*
 * Inner body of a player-summaries reply, holding a list of SteamPlayer read from the unannotated
 * key players.
 */
package com.gartaren.remotrcloud.models;

import java.util.List;

public class SteamPlayerSummariesResponseInternal {

    /**************************
     * Data that will be parsed
     **************************/

    public List<SteamPlayer> players;

    public SteamPlayerSummariesResponseInternal() {

    }

    /**
     * Returns null when players is absent from the JSON.
     */
    public List<SteamPlayer> getPlayers() {
        return players;
    }
}
