/*
 * Handles a successful add-to-favorites response. It marks the shown game as a favorite, sets the
 * static reload flags of the dashboard and show-more screens, and animates the favorite button to
 * its selected icon.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.models.FavoritesResponseModel;

import id.skyegrid.skyegrid.R;

public class FavoriteAddedCallback implements com.android.volley.Response.Listener {
    public final GameDetailsActivity activity;

    public FavoriteAddedCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object x) {
        // Volley hands over the parsed body as Object, and this cast throws ClassCastException if
        // another type arrives.
        FavoritesResponseModel model = (FavoritesResponseModel) x;
        GameDetailsActivity.getGameDetails(activity).setFavorite(true);
        // Both flags are static fields on other activities, so setting them here affects those
        // screens the next time they check.
        DashboardActivity.needsReload = true;
        ShowMoreActivity.shouldRefreshOnResume = true;
        GameDetailsActivity.animateFavoriteButton(activity, R.drawable.ic_0011_fav_small_selector, activity.getApplicationContext());
    }
}
