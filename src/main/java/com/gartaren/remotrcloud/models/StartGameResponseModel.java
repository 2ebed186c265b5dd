/*
 * Holds a start-game reply decoded by Gson. The address, port, token, queue position and reason
 * stay as received. Only status is converted, through ResponseStatus.fromString, which returns
 * ERROR for anything unrecognised.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class StartGameResponseModel {

    @SerializedName("status")
    public String status;

    @SerializedName("game_ip")
    public String gameIp;

    /**
     * The port arrives as a string and is returned without parsing.
     */
    @SerializedName("game_port")
    public String gamePort;

    @SerializedName("reason")
    public String reason;

    /**
     * The JSON key token fills gameToken.
     */
    @SerializedName("token")
    public String gameToken;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("position_in_queue")
    public int positionInQueue;

    public StartGameResponseModel() {

    }

    /****************
     * Public methods
     ****************/

    public String getGameIp() {
        return gameIp;
    }

    public String getGamePort() {
        return gamePort;
    }

    public String getGameToken() {
        return gameToken;
    }

    public int getPositionInQueue() {
        return positionInQueue;
    }

    public String getReason() {
        return reason;
    }

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }
}
