/*
 * Success callback for the home games request. On a success status with a non-null list, it
 * appends a placeholder game, caches the list, sets the hot titles adapter and reveals the content
 * only if the categories grid is already filled.
 */
package app.home.fragments;

import android.widget.GridView;

import app.home.rows.GameGridAdapter;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GamesListModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class HomeGamesListener implements Response.Listener {

  public final HomeFragment homeFragment;

  public HomeGamesListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override public void onResponse(Object response) {
    final GamesListModel result = (GamesListModel) response;
    // A non-success status shows the game failure message. A success with a null list changes
    // nothing, so the panel stays in whatever state it was in.
    if (result.getStatus() == ResponseStatus.SUCCESS) {
      final List<GameModel> gamesResult = result.getResponseList();
      if (gamesResult != null) {
        // Extra empty entry at the end of the hot titles grid
        gamesResult.add(new GameModel());
        HomeFragment.setGames(homeFragment, gamesResult);
        final GridView hotTitlesGrid = HomeFragment.getHotTitlesGrid(homeFragment);
        hotTitlesGrid.setAdapter(new GameGridAdapter(homeFragment.getContext(),
            gamesResult, R.layout.games_list_item));
        final GridView categoriesGrid = HomeFragment.getCategoriesGrid(homeFragment);
        // When games arrive first, the categories grid has no adapter yet and the content stays
        // hidden; it is revealed here only once categories are already in place.
        if (categoriesGrid.getAdapter() != null) {
          HomeFragment.animateContent(homeFragment);
        }
      }
    } else {
      HomeFragment.getStatusView(homeFragment).showError(homeFragment.getString(R.string.game_request_response_failure));
    }
  }
}
