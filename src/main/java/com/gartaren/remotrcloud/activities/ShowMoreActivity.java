/*
 * Shows a grid of games for one Mode taken from the intent, which defaults to ALL. A list passed
 * in as JSON in "ContentJson" is shown as it is. Otherwise loadContent picks the fetch for that
 * mode: a queued request tagged "ShowMoreActivity", which onDestroy cancels, or for STEAM a
 * repository call. The listener classes feed results back through the static accessors, and
 * StatusViewController switches between progress, content and the error view. The static
 * shouldRefreshOnResume flag makes the next onResume reload the list once.
 */
package com.gartaren.remotrcloud.activities;

import android.support.graphics.drawable.VectorDrawableCompat;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GameModel;

import com.android.volley.Request;

import app.di.DaggerAppComponent;
import app.network.ResponseCache;
import app.games.GamesRepository;
import app.images.StatusViewController;

import app.ui.listeners.ShowMoreCacheListener;
import app.ui.listeners.ShowMoreErrorCallback;
import app.ui.listeners.ShowMoreErrorListener;
import app.ui.listeners.GameListTypeToken;
import app.ui.listeners.ShowMoreFetchErrorCallback;
import app.ui.listeners.ShowMoreListLoadedCallback;
import app.ui.listeners.ShowMoreNetworkErrorCallback;
import app.ui.listeners.ShowMoreNetworkErrorListener;
import app.ui.listeners.ShowMoreRefreshListener;
import app.ui.listeners.ShowMoreRefreshListener2;
import app.ui.listeners.ShowMoreReverseCallback;
import app.ui.listeners.ShowMoreRequestErrorCallback;
import app.ui.listeners.ShowMoreSortCallback;
import app.ui.listeners.ShowMoreSuccessListener;

import id.skyegrid.skyegrid.R;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class ShowMoreActivity extends ActionBarActivity {

    /**
     * Selects both the action bar title in onCreate and the fetch that loadContent runs.
     */
    public enum Mode {
        POPULAR, RECENTLY_ADDED, FAVORITES, CATEGORY, ALL, STEAM
    }

    @Inject public ResponseCache gameService;

    public RecyclerView grid;
    public ProgressBar loading;
    public View errorRefreshView;

    public ShowMoreAdapter adapter;
    public StatusViewController stateManager;
    public String title = "";
    public Unbinder unbinder;
    public Mode mode;
    public List<GameModel> games;
    /**
     * Static and shared by every instance; onResume resets it to false before reloading, so each
     * time it is set to true it causes exactly one reload.
     */
    public static boolean shouldRefreshOnResume = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Collapses the app bar once item 0 is no longer fully visible and the grid has children.
        // For example, if position 3 is the first fully visible item, the bar collapses; with an
        // empty grid it stays expanded.
        GridLayoutManager layoutManager = (GridLayoutManager) grid.getLayoutManager();
        int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItem != 0 && grid.getChildCount() != 0) {
            actionBarLayout.setExpanded(false);
        } else {
            actionBarLayout.setExpanded(true);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_showmore;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken directly from the component's provider rather than through field injection.
        gameService = ((DaggerAppComponent) getAppComponent()).billingProvider.get();

        // A missing "Mode" extra falls back to ALL.
        mode = (Mode) getIntent().getSerializableExtra("Mode");
        if (mode == null) {
            mode = Mode.ALL;
        }

        adapter = new ShowMoreAdapter(this);
        stateManager = new StatusViewController(errorRefreshView, grid, loading);
        stateManager.listener = new ShowMoreRefreshListener(this);

        // A preloaded list is parsed with Gson using the list type from GameListTypeToken and
        // shown at once, so no network fetch happens for it below.
        String json = getIntent().getStringExtra("ContentJson");
        if (json != null) {
            Type contentType = new GameListTypeToken(this).getType();
            this.games = this.gson.fromJson(json, contentType);
            this.adapter.games = this.games;
            this.adapter.notifyDataSetChanged();
            this.stateManager.showContent();
        }

        unbinder = ButterKnife.bind(this);

        switch (mode) {
            case ALL:
                title = getString(R.string.all_games);
                break;
            case CATEGORY:
                // In CATEGORY mode the title comes from the intent and also serves as the category
                // key in loadContent.
                title = getIntent().getStringExtra("CategoryName");
                break;
            case FAVORITES:
                title = getString(R.string.favorites);
                break;
            case POPULAR:
                title = getString(R.string.popular_games);
                break;
            case RECENTLY_ADDED:
                title = getString(R.string.recently_added);
                break;
            case STEAM:
                title = getString(R.string.steam_games);
                break;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);

            VectorDrawableCompat backArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_back, getTheme());
            backArrow.setColorFilter(getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backArrow);
        }

        grid.setAdapter(adapter);

        // Fetches only when no list came with the intent.
        if (games == null) {
            loadContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued request still carrying the tag that loadContent sets.
        sessionManager.cancelAll("ShowMoreActivity");
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false;
            loadContent();
        }
    }

    /**
     * ALL, POPULAR and RECENTLY_ADDED all call getGames and differ only in the success and error
     * listeners they pass. Each queued request shows progress first and is tagged for cancellation
     * in onDestroy.
     */
    public final void loadContent() {
        Request jsonRequest = null;

        switch (mode) {
            case ALL:
                jsonRequest = appSettings.getGames(
                        new ShowMoreRefreshListener2(this),
                        new ShowMoreNetworkErrorCallback(this));
                break;
            case CATEGORY:
                // The lowercased title is the category key, so "Racing" is requested as "racing".
                final String lowerCaseCategory = title.toLowerCase();
                jsonRequest = appSettings.getGamesByCategory(lowerCaseCategory,
                        new ShowMoreCacheListener(this, lowerCaseCategory),
                        new ShowMoreNetworkErrorListener(this));
                break;
            case FAVORITES:
                jsonRequest = appSettings.getFavouriteGames(
                        new ShowMoreSuccessListener(this),
                        new ShowMoreErrorListener(this));
                break;
            case POPULAR:
                jsonRequest = appSettings.getGames(
                        new ShowMoreSortCallback(this),
                        new ShowMoreFetchErrorCallback(this));
                break;
            case RECENTLY_ADDED:
                jsonRequest = appSettings.getGames(
                        new ShowMoreReverseCallback(this),
                        new ShowMoreRequestErrorCallback(this));
                break;
            case STEAM:
                // Only the STEAM branch checks connectivity first; when offline it shows a toast
                // and returns without changing the view state.
                if (!isOnline()) {
                    Toast.makeText(this, getString(R.string.error_please_check_internet), Toast.LENGTH_LONG).show();
                    return;
                }
                // Steam games are loaded through the repository instead of a queued request
                ((GamesRepository) this.gamesRepository).loadOwnedGames(
                        accountManager.getSteamId(),
                        new ShowMoreListLoadedCallback(this),
                        new ShowMoreErrorCallback(this));
                return;
        }

        // Reached only by the queued-request modes, because STEAM always returns above.
        stateManager.showProgress();
        jsonRequest.setTag("ShowMoreActivity");
        sessionManager.add(jsonRequest);
    }

    /**
     * Static accessors that take the activity explicitly, used to reload and to reach the adapter
     * and view-state controller.
     */
    public static void refresh(ShowMoreActivity activity) {
        activity.loadContent();
    }

    public static ShowMoreAdapter getAdapter(ShowMoreActivity activity) {
        return activity.adapter;
    }

    public static StatusViewController getStateManager(ShowMoreActivity activity) {
        return activity.stateManager;
    }
}
