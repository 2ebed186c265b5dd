/*
 * Volley success callback for the category list request, which casts the raw response to
 * CategoriesListModel and passes it to MoreCategoriesFragment.handleResponse with the captured
 * fragment.
 */
package app.home.fragments;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.CategoriesListModel;

public class CategoriesListListener implements Response.Listener {

  public final MoreCategoriesFragment moreCategoriesFragment;

  public CategoriesListListener(MoreCategoriesFragment moreCategoriesFragment) {
    this.moreCategoriesFragment = moreCategoriesFragment;
  }

  @Override public void onResponse(Object response) {
    // The cast relies on the request having been built to parse into CategoriesListModel; any
    // other response type throws ClassCastException here.
    CategoriesListModel result = (CategoriesListModel) response;
    MoreCategoriesFragment.handleResponse(moreCategoriesFragment, result);
  }
}
