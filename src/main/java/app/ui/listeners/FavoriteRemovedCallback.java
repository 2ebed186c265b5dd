/*
 * Handles a successful remove-from-favorites response. It sets the dashboard and show-more reload
 * flags, clears the game's favorite flag, and animates the button back to its bordered icon.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.models.FavoritesResponseModel;

import id.skyegrid.skyegrid.R;

public class FavoriteRemovedCallback implements com.android.volley.Response.Listener {
    public final GameDetailsActivity activity;

    public FavoriteRemovedCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object x) {
        // Volley delivers the body as Object; a response of any other type makes this cast throw
        // ClassCastException.
        final FavoritesResponseModel model = (FavoritesResponseModel) x;
        DashboardActivity.needsReload = true;
        ShowMoreActivity.shouldRefreshOnResume = true;
        GameDetailsActivity.getGameDetails(activity).setFavorite(false);
        GameDetailsActivity.animateFavoriteButton(activity, R.drawable.ic_0014_fav_small_border_selector, activity.getApplicationContext());
    }
}
