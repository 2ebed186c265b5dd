/*
 * One category from the categories reply, holding its display name and icon and cover image URLs.
 * It implements the list item interface used by MoreItemsFragment.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import app.home.fragments.MoreItemsFragment;

public class CategoryModel implements MoreItemsFragment.Item {
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("cover_url")
    public String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }
}
