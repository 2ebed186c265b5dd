/*
 * Volley success callback for the categories request. On a SUCCESS status it fills the categories
 * grid; otherwise it shows an error in the home status view.
 */
package app.home.fragments;

import com.gartaren.remotrcloud.models.CategoriesListModel;
import com.gartaren.remotrcloud.models.CategoryModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import app.home.rows.CategoryAdapter;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class CategoriesSuccessListener implements com.android.volley.Response.Listener {
    public final HomeFragment fragment;

    public CategoriesSuccessListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        CategoriesListModel model = (CategoriesListModel) response;
        if (model.getStatus() == ResponseStatus.SUCCESS) {
            List<CategoryModel> categories = model.getResponseList();
            // Appends an empty model so the grid gets a trailing cell, which CategoryClickListener
            // treats as "more categories". For example, 5 categories become 6 cells, with position
            // 5 as the extra one. This changes the response list itself.
            categories.add(new CategoryModel());
            HomeFragment.setCategories(fragment, categories);
            HomeFragment.getCategoriesGrid(fragment).setAdapter(new CategoryAdapter(fragment.getContext(),
                                                                       categories,
                                                                       R.layout.categories_list_item));
            // Content is animated only if the hot-titles grid already has an adapter, that is,
            // when that grid was filled before this one.
            if (HomeFragment.getHotTitlesGrid(fragment).getAdapter() != null) {
                HomeFragment.animateContent(fragment);
            }
        } else {
            HomeFragment.getStatusView(fragment).showError(fragment.getString(R.string.categories_request_response_failure));
        }
    }
}
