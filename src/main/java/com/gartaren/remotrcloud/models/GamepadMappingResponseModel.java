/*
 * Holds a mapping response whose gamepad_mapping field is itself a JSON string. The string is
 * parsed into a GamepadMappingModel on the first getGamepadMapping call and the result is cached;
 * both cache fields are transient, so they are never serialized.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GamepadMappingResponseModel {

	@SerializedName("status")
	public String status;

	@SerializedName("gamepad_mapping")
	public String gamepadMapping;

	@SerializedName("error")
	public String error;

	@SerializedName("reason")
	public String reason;

	public transient Gson gson;
	public transient GamepadMappingModel gamepadMappingModel = null;

	public ResponseStatus getStatus() {
		return ResponseStatus.fromString(this.status);
	}

	public GamepadMappingModel getGamepadMapping() {

		// parsed lazily from the raw mapping JSON
		if (gamepadMappingModel == null) {
			// When gamepadMapping is null, Gson returns null, so the cache stays empty and parsing
			// is tried again on the next call.
			gson = new Gson();
			gamepadMappingModel = gson.fromJson(gamepadMapping, GamepadMappingModel.class);
		}

		return gamepadMappingModel;
	}

	public String getMappingJson() {
		return gamepadMapping;
	}
}
