/*
 * Volley error callback for the category list request, which passes any failure on to
 * MoreCategoriesFragment.handleError together with the fragment it captured.
 */
package app.home.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoriesErrorListener implements Response.ErrorListener {

  public final MoreCategoriesFragment moreCategoriesFragment;

  public CategoriesErrorListener(MoreCategoriesFragment moreCategoriesFragment) {
    this.moreCategoriesFragment = moreCategoriesFragment;
  }

  @Override public void onErrorResponse(VolleyError error) {
    MoreCategoriesFragment.handleError(moreCategoriesFragment, error);
  }
}
