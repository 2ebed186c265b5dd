/*
 * Gson maps a category-list reply into this class and exposes it through ResponseListProvider, as
 * the list of categories plus a converted status.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesListModel implements ResponseListProvider {
    @SerializedName("status")
    public String status;
    @SerializedName("categories_list")
    public List<CategoryModel> categoriesList;

    @Override
    public List<CategoryModel> getResponseList() {
        return categoriesList;
    }

    @Override
    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }
}
