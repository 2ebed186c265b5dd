/*
 * Pairs a hint text with the instance_id of its game.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class HintModel {

	@SerializedName("instance_id")
	public String gameId;

	@SerializedName("hint_text")
	public String text;
}
