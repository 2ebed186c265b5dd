/*
 * Game entry for the dashboard: the shared GameModel fields plus wide and high cover image URLs, a
 * promotion tile text and a proposed flag. It is built empty, as the JSON adapter does, or copied
 * from a plain GameModel.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class DashboardGameModel extends GameModel {
    @SerializedName("wide_cover_url")
    public String wideCoverUrl;
    @SerializedName("high_cover_url")
    public String highCoverUrl;
    @SerializedName("promotion_tile_description")
    public String tileDescription;
    @SerializedName("proposed")
    public boolean proposed;

    /**
     * Copies the base fields one by one; the four dashboard-only fields stay at their defaults.
     * categories is cloned so the new model owns a separate array, and a null categories array
     * makes the clone call throw NullPointerException.
     */
    public DashboardGameModel(GameModel gameBaseModel) {
        this.name = gameBaseModel.name;
        this.status = gameBaseModel.status;
        this.errorReason = gameBaseModel.errorReason;
        this.id = gameBaseModel.id;
        this.coverUrl = gameBaseModel.coverUrl;
        this.demo = gameBaseModel.demo;
        this.newlyAdded = gameBaseModel.newlyAdded;
        this.hot = gameBaseModel.hot;
        this.state = gameBaseModel.state;
        this.favorite = gameBaseModel.favorite;
        this.categories = gameBaseModel.categories.clone();
        this.position = gameBaseModel.position;
        this.licenseRequired = gameBaseModel.licenseRequired;
        this.searchTags = gameBaseModel.searchTags;
        this.steamAppId = gameBaseModel.steamAppId;
    }

    /**
     * The JSON adapter calls this and then assigns fields directly.
     */
    public DashboardGameModel() {

    }

    public String getWideCoverUrl() {
        return wideCoverUrl;
    }

    public String getHighCoverUrl() {
        return highCoverUrl;
    }

    public String getTileDescription() {
        return tileDescription;
    }

    public boolean isProposed() {
        return proposed;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
