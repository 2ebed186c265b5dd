/*
 * Volley success callback for the favourites request: casts the response to GamesListModel and
 * passes it to the fragment's base response handling, whatever its status.
 */
package app.home.fragments;

import com.gartaren.remotrcloud.models.GamesListModel;

public class FavoritesSuccessListener implements com.android.volley.Response.Listener {
    public final FavoritesFragment fragment;

    public FavoritesSuccessListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        GamesListModel model = (GamesListModel) response;
        FavoritesFragment.onFavoritesLoaded(fragment, model);
    }
}
