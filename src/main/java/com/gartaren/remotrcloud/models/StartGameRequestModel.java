/*
 * Packs a token and an instance id, which Gson writes under auth_token and game_instance_id; both
 * are set once in the constructor.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class StartGameRequestModel {

    @SerializedName("auth_token")
    public String authToken;

    @SerializedName("game_instance_id")
    public String gameInstanceId;

    public StartGameRequestModel(String authToken, String gameInstanceId) {
        this.authToken = authToken;
        this.gameInstanceId = gameInstanceId;
    }
}
