/*
 * Request body for a favourites call, which Gson serialises as a single game_instance_id member
 * holding the given id.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class FavoritesRequestModel {

    @SerializedName("game_instance_id")
    public String instanceId;

    public FavoritesRequestModel(String instanceId) {
        this.instanceId = instanceId;
    }
}
