/*
 * Its body matches GamesListListener line for line, so either class can serve as the success
 * callback. The cast throws ClassCastException if the request did not parse into GamesListModel.
 */
package app.home.fragments;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.GamesListModel;

/**
 * Passes a games list response to CategoryGamesFragment through its onGamesLoaded helper
 * instead.
 */
public class GamesSuccessListener implements Response.Listener {

  public final CategoryGamesFragment categoryGamesFragment;

  public GamesSuccessListener(CategoryGamesFragment categoryGamesFragment) {
    this.categoryGamesFragment = categoryGamesFragment;
  }

  @Override public void onResponse(Object response) {
    GamesListModel result = (GamesListModel) response;
    CategoryGamesFragment.onGamesLoaded(categoryGamesFragment, result);
  }
}
