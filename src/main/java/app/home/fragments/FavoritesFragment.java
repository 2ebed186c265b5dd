/*
 * Lists the user's favourite games on top of MoreItemsFragment, with a fixed title and icon.
 * onAttach injects the repository and queue. createRequest builds the favourites request: its
 * success listener hands the parsed list back through onFavoritesLoaded to the base class response
 * handling, and its error listener shows a connection error.
 */
package app.home.fragments;

import android.content.Context;

import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.ResponseListProvider;

import app.di.DaggerAppComponent;
import app.network.CachingGsonGetRequest;
import app.network.RequestFactory;
import app.home.rows.GameAdapter;
import app.home.rows.PairedRecyclerAdapter;

import id.skyegrid.skyegrid.R;

import java.util.List;

import javax.inject.Inject;

public class FavoritesFragment extends MoreItemsFragment<GameModel> {
    @Inject public RequestFactory repository;

    /**
     * Static so that listeners can call it. It forwards to a private helper because super cannot
     * be used from a static method.
     */
    public static void onFavoritesLoaded(FavoritesFragment fragment, ResponseListProvider response) {
        fragment.superHandleResponse(response);
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.no_games_in_favorites);
    }

    @Override
    public CachingGsonGetRequest createRequest() {
        // repository is null until onAttach has injected it, so the request can only be built
        // after attach.
        return repository.getFavouriteGames(new FavoritesSuccessListener(this),
                                                     new FavoritesErrorListener(this));
    }

    @Override
    public void setIconResource() {
        icon.setImageResource(R.drawable.ic_0011_favourite);
    }

    @Override
    public void setTitle() {
        label.setText(getString(R.string.favorites));
    }

    @Override
    public PairedRecyclerAdapter createAdapter(List<GameModel> initialItems) {
        return new GameAdapter(getContext(), initialItems, R.layout.double_game_list_item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((DaggerAppComponent) getAppComponent()).notificationInjector.injectMembers(this);
    }

    public static void showConnectionError(FavoritesFragment fragment, com.android.volley.VolleyError error) {
        fragment.statusView.showError(fragment.getString(R.string.check_internet_connection));
    }

    // Lets the static callback reach the base class response handling
    private void superHandleResponse(ResponseListProvider response) {
        super.onResponse(response);
    }
}
