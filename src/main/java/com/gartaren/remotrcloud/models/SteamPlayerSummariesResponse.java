/*
 * Outer wrapper of a player-summaries reply; Gson fills response from the key of the same name.
 */
package com.gartaren.remotrcloud.models;

public class SteamPlayerSummariesResponse {

    /**********************
     * Data that will be parsed into objects
     **********************/

    public SteamPlayerSummariesResponseInternal response;

    /*************
     * Constructor
     *************/

    public SteamPlayerSummariesResponse() {

    }

    /**
     * Returns null when the JSON has no response object.
     */
    public SteamPlayerSummariesResponseInternal getResponse() {
        return response;
    }
}
