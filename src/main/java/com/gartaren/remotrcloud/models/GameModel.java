/*
 * Holds one game entry with its JSON key mapping, and derives from it a lowercased category list,
 * a joined category string, a parsed status, a readiness flag and a Steam flag. The lowercased
 * copy is a cache. setCategories rebuilds it, and getLowercasedCategories builds it only while it
 * is null. Assigning the categories field directly, as the type adapter does, leaves an
 * already-built cache unchanged.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import app.home.fragments.MoreItemsFragment;

public class GameModel  implements MoreItemsFragment.Item {


	public static final String TAG = "GameModel";


	/**
	 * Values of state; only READY is checked in this class, by isReady.
	 */
	public static final int READY = 0;
	public static final int COMING_SOON = 1;
	public static final int UNDER_MAINTENANCE = 2;

	/**
	 * id, name and coverUrl start as "" so a missing key gives an empty string, while the other
	 * String fields start as null.
	 */
	@SerializedName("instance_id")
	public String id = "";

	@SerializedName("name")
	public String name = "";

	@SerializedName("cover_url")
	public String coverUrl = "";

	@SerializedName("status")
	public String status;

	@SerializedName("state")
	public int state;

	@SerializedName("favourite")
	public boolean favorite;

	@SerializedName("categories_list")
	public String[] categories;

    /**
     * A derived cache of categories; GameModel$TypeAdapter neither reads nor writes it.
     */
    public String[] lowercasedCategories;

	@SerializedName("reason")
	public String errorReason;

	@SerializedName("hot")
	public boolean hot;

	@SerializedName("newly_added")
	public boolean newlyAdded;

	@SerializedName("search_tags")
	public String searchTags;

	@SerializedName("demo")
	public boolean demo;

	@SerializedName("steam_id")
	public int steamAppId = 0;

	@SerializedName("license_required")
	public boolean licenseRequired;

	@SerializedName("position")
	public int position;

	/**
	 * Going through this setter keeps lowercasedCategories in step with categories.
	 */
	public void setCategories(String[] categories) {
		this.categories = categories;
		updateLowercasedCategories();
	}

	private void updateLowercasedCategories() {
		// Null categories give an empty array, not null, so callers can always loop over the
		// result.
		if (categories == null) {
			this.lowercasedCategories = new String[0];
			return;
		}

		this.lowercasedCategories = new String[this.categories.length];

		for (int i = 0; i < this.categories.length; i++) {
			// Each element must be non-null, or toLowerCase throws.
			this.lowercasedCategories[i] = this.categories[i].toLowerCase();
		}
	}

	public String[] getCategories() {
		return categories;
	}

	public String[] getLowercasedCategories() {
		// The cache is built once; later direct writes to categories are not seen until
		// setCategories is called.
		if (lowercasedCategories == null) {
			updateLowercasedCategories();
		}
		return lowercasedCategories;
	}

	/**
	 * Expects categories to be non-null. For example, ["Action","RPG"] builds "Action, RPG, ",
	 * which is trimmed to "Action, RPG", and an empty array returns "".
	 */
	public String getCategoriesString() {
		String result = "";
		for (String category : this.categories) {
			result += category + ", ";
		}

		// drop the trailing ", "
		return (this.categories.length > 0) ? result.substring(0, result.length() - 2) : result;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	/**
	 * The raw status string is converted again on every call.
	 */
	public ResponseStatus getStatus() {
		return ResponseStatus.fromString(this.status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

    public boolean isHot() {
        return hot;
    }

    public boolean isNewlyAdded() {
	    return newlyAdded;
    }

	public boolean isLicenseRequired() {
		return licenseRequired;
	}

	public boolean isDemo() {
		return demo;
	}

	public int getPosition() {
		return position;
	}

	public boolean isReady(){
	    return this.state == READY;
    }

	public String getSearchTags() {
		return searchTags;
	}

	public void setSearchTags(String searchTags) {
		this.searchTags = searchTags;
	}

	public int getSteamAppId() {
		return steamAppId;
	}

	public void setSteamAppId(int steamAppId) {
		this.steamAppId = steamAppId;
	}

	/**
	 * 0, which is the default when steam_id is absent, means the game is not a Steam game.
	 */
	public boolean isSteamGame() {
		return this.steamAppId != 0;
	}

	@Override
	public String toString() {
		// Returns name, which may be "" when the key was absent.
		return name;
	}
}
