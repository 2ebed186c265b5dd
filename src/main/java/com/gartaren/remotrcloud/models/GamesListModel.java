/*
 * Holds the games list response and exposes the list and the parsed status through
 * ResponseListProvider.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamesListModel implements ResponseListProvider {

	@SerializedName("games_list")
	public List<GameModel> gamesList;

	@SerializedName("status")
	public String status;

	/**
	 * Returns the list itself, which is null when games_list was absent.
	 */
	@Override
	public List getResponseList() {
		return gamesList;
	}

	@Override
	public ResponseStatus getStatus() {
		return ResponseStatus.fromString(this.status);
	}
}
