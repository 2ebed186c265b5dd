/*
 * Holds the dashboard response: five game lists and a map from category name to its games. The
 * SerializedName keys match the ones the DashboardModel type adapter uses, and any member missing
 * from the JSON stays null.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class DashboardModel {

    @SerializedName("hot_games")
    public List<DashboardGameModel> hotGamesList;
    @SerializedName("popular_games")
    public List<DashboardGameModel> popularGamesList;
    @SerializedName("last_played_games")
    public List<DashboardGameModel> lastPlayedGamesList;
    @SerializedName("favourites_games")
    public List<DashboardGameModel> favoritesGamesList;
    @SerializedName("newest_games")
    public List<DashboardGameModel> recentlyAddedGamesList;
    @SerializedName("categories_and_games")
    public LinkedHashMap<String, List<DashboardGameModel>> categoriesList;

    public DashboardModel() {

    }
}
