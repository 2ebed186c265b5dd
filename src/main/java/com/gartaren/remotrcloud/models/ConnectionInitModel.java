/*
 * Mutable holder for the details of a game connection: the game id, a session token, the server
 * address and port, and whether an in-game account is required. The setters store values without
 * any checks.
 */
package com.gartaren.remotrcloud.models;

public class ConnectionInitModel {

    public String gameId;
    public String sessionToken;
    public String address;
    /**
     * Not range-checked, and stays 0 until set.
     */
    public int port;
    /**
     * Stays false unless set explicitly.
     */
    public boolean requiresInGameAccount = false;

    public String getAddress() {
        return address;
    }

    public String getGameId() {
        return gameId;
    }

    public int getPort() {
        return port;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isRequiresInGameAccount() {
        return requiresInGameAccount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRequiresInGameAccount(boolean requiresInGameAccount) {
        this.requiresInGameAccount = requiresInGameAccount;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
