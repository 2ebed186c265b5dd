package com.gartaren.remotrcloud.models;

/**
 * Outer wrapper; the owned-games payload sits under the "response" key.
 */
public class SteamOwnedGamesResponse {

    /**********************
     * Data that will be parsed into objects
     **********************/

    public SteamOwnedGamesResponseInternal response;

    /*************
     * Constructor
     *************/

    public SteamOwnedGamesResponse() {

    }

    /**
     * Null when the JSON has no "response" object.
     */
    public SteamOwnedGamesResponseInternal getResponse() {
        return response;
    }
}
