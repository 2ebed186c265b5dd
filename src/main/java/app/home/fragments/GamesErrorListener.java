/*
 * Volley error callback for a games request, which passes the failure and the captured fragment to
 * CategoryGamesFragment.showConnectionError.
 */
package app.home.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GamesErrorListener implements Response.ErrorListener {

  public final CategoryGamesFragment categoryGamesFragment;

  public GamesErrorListener(CategoryGamesFragment categoryGamesFragment) {
    this.categoryGamesFragment = categoryGamesFragment;
  }

  @Override public void onErrorResponse(VolleyError error) {
    CategoryGamesFragment.showConnectionError(categoryGamesFragment, error);
  }
}
