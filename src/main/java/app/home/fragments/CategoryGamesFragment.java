/*
 * Paged list of games for one category, built on MoreItemsFragment. The category name comes from
 * the fragment arguments under "category_name" and is read in setTitle and setIconResource.
 * createRequest then picks the request from that name: the localized all-hot-titles string selects
 * the hot-games request, and any other name selects the per-category request. Members are injected
 * in onAttach, and the static onGamesLoaded methods pass a response on to the base class handling.
 */
package app.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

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

public class CategoryGamesFragment extends MoreItemsFragment<GameModel> {
    @Inject public RequestFactory repository;
    /**
     * Set from the arguments by setTitle and setIconResource; it stays null when there are no
     * arguments.
     */
    public String               categoryName;

    public static void onGamesLoaded(CategoryGamesFragment fragment, ResponseListProvider response) {
        fragment.superHandleResponse(response);
    }

    public static void onGamesLoadedAgain(CategoryGamesFragment fragment, ResponseListProvider response) {
        fragment.superHandleResponse(response);
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.no_games_in_category);
    }

    @Override
    public CachingGsonGetRequest createRequest() {
        if (categoryName.equals(getString(R.string.all_hot_titles))) {
            return repository.getHotGames(new GamesListListener(this),
                                          new GamesErrorListener(this));
        } else {
            return repository.getGamesByCategory(categoryName.toLowerCase(),
                                                 new GamesSuccessListener(this),
                                                 new CategoryGamesErrorListener(this));
        }
    }

    @Override
    public void setTitle() {
        if (getArguments() != null) {
            categoryName = getArguments().getString("category_name");
            label.setText(categoryName);
        }
    }

    @Override
    public void setIconResource() {
        if (getArguments() == null) {
            return;
        }
        categoryName = getArguments().getString("category_name");
        if (categoryName.equals(getString(R.string.all_hot_titles))) {
            icon.setImageResource(R.drawable.ic_hot_small_white);
        } else {
            icon.setImageResource(R.drawable.ic_categories_small_white);
        }
    }

    @Override
    public PairedRecyclerAdapter createAdapter(List<GameModel> initialItems) {
        return new GameAdapter(getContext(), initialItems, R.layout.double_game_list_item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // autoLoad is turned off before injection, and onViewCreated starts the load instead.
        // repository is only available after the injection below.
        autoLoad = false;
        ((DaggerAppComponent) getAppComponent()).serviceInjector.injectMembers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        // Starts loading as soon as the view exists.
        loadData();
    }

    /**
     * Both error helpers show the same check-internet message and do not inspect the error object.
     */
    public static void showConnectionError(CategoryGamesFragment fragment, com.android.volley.VolleyError error) {
        fragment.statusView.showError(fragment.getString(R.string.check_internet_connection));
    }

    public static void showConnectionErrorAgain(CategoryGamesFragment fragment, com.android.volley.VolleyError error) {
        fragment.statusView.showError(fragment.getString(R.string.check_internet_connection));
    }

    // Lets the static callbacks reach the base class response handling
    private void superHandleResponse(ResponseListProvider response) {
        super.onResponse(response);
    }
}
