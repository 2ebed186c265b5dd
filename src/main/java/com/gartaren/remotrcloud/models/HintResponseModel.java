/*
 * Holds a hint list response: the hints under items, a status string and an error reason.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HintResponseModel {

	@SerializedName("items")
	public List<HintModel> hints;

	@SerializedName("status")
	public String status;

	@SerializedName("reason")
	public String errorReason;

}
