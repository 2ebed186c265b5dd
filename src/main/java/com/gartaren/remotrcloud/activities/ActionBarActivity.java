/*
 * Base activity for the screens with the app bar. onCreate injects dependencies, inflates the
 * subclass's layout, binds the views and installs the toolbar, and onCreateOptionsMenu later
 * connects the search view to an OmniboxAdapter. The game list behind the suggestions is fetched
 * lazily: the first click on the search icon sends one request through sessionManager, handing it
 * a response listener built on this activity. onSaveInstanceState stores any fetched list as JSON,
 * so a recreated activity restores it without fetching again.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.gartaren.remotrcloud.models.GameModel;

import app.account.AccountManager;
import app.connectivity.ConnectionUtils;
import app.di.DaggerAppComponent;
import app.ui.listeners.ActionBarClearClickListener;
import app.ui.listeners.ActionBarCloseListener;
import app.ui.listeners.ActionBarKeyListener;
import app.ui.listeners.ActionBarOffsetListener;
import app.ui.listeners.ActionBarSearchErrorListener;
import app.ui.listeners.ActionBarSearchQueryListener;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.GameListTypeToken;
import app.ui.listeners.GameModelListToken;
import app.ui.listeners.GamesListResponseListener;

import id.skyegrid.skyegrid.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Base of the screens with the app bar: binds my_toolbar, app_bar_layout and loading, and runs the
 * omnibox game search (the game list is fetched on the first click on the search icon).
 */
public abstract class ActionBarActivity extends BaseCloudActivity
        implements View.OnClickListener, OmniboxAdapter.ItemClickListener {

    /**
     * Filled by the component's actionBarInjector inside onCreate, not when the activity is
     * constructed.
     */
    @Inject public AccountManager accountManager;

    public Toolbar actionBar;
    public AppBarLayout actionBarLayout;
    public ProgressBar loading;

    public SearchView searchView;
    public OmniboxAdapter gamesAdapter;
    public List<GameModel> gameList;
    /**
     * Starts out empty rather than null, so it can be read before anything has been typed.
     */
    public String searchQuery = "";

    /**
     * Layout resource id that each subclass supplies. onCreate inflates it before the views are
     * bound.
     */
    public abstract int getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).actionBarInjector.injectMembers(this);
        setContentView(getContentView());
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout. It must also come before setSupportActionBar, which needs actionBar to be set
        // already.
        ButterKnife.bind(this);
        setSupportActionBar(actionBar);
        gamesAdapter = new OmniboxAdapter(this, R.layout.omnibox_item, this);
        // Only a recreated activity that had already fetched the list finds GAME_LIST. Otherwise
        // gameList stays null, and the search icon will trigger the fetch.
        String games = savedInstanceState != null ? savedInstanceState.getString("GAME_LIST") : null;
        if (games != null) {
            // The type token keeps the generic List<GameModel> type, so Gson builds GameModel
            // items instead of generic maps.
            gameList = gson.fromJson(games, new GameModelListToken(this).getType());
            gamesAdapter.setGames(gameList);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved while the list has not been fetched, which leaves a restored activity
        // to fetch it on its first search click.
        if (gameList != null) {
            outState.putString("GAME_LIST", gson.toJson(gameList, new GameListTypeToken(this).getType()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new ActionBarSearchQueryListener(this));
        searchView.setOnCloseListener(new ActionBarCloseListener(this));
        // When a list is already present, the search click listener is never set, so no second
        // fetch is made.
        if (gameList == null) {
            searchView.setOnSearchClickListener(this);
        }
        SearchView.SearchAutoComplete searchText = getSearchText();
        searchText.setAdapter(gamesAdapter);
        // Suggestions appear from the first typed character.
        searchText.setThreshold(1);
        searchText.setOnKeyListener(new ActionBarKeyListener(this));
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(new ActionBarClearClickListener(this));
        actionBarLayout.addOnOffsetChangedListener(new ActionBarOffsetListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    /** The search icon was clicked: fetch the game list once. */
    @Override
    public void onClick(View view) {
        // The listener is removed before the request is queued, so later clicks on the icon never
        // queue another fetch, even if this one fails.
        getSearchView().setOnSearchClickListener(null);
        sessionManager.add(appSettings.getGames(new GamesListResponseListener(this), new ActionBarSearchErrorListener(this)));
    }

    @Override
    public void onItemClick(GameModel game) {
        GameDetailsActivity.start(this, game.getId(), game.getName(), game.getCoverUrl(), false, game.getState());
        // false sets the text without submitting a query, and setIconified(true) then collapses
        // the search view.
        getSearchView().setQuery("", false);
        getSearchView().setIconified(true);
    }

    public boolean isOnline() {
        // Always asks ConnectionUtils at call time, so the answer follows the current connection
        // and is never cached.
        return ConnectionUtils.isConnected(this);
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public SearchView.SearchAutoComplete getSearchText() {
        // search_src_text is the SearchView's own text field. It can only be reached after
        // onCreateOptionsMenu has set searchView; before that, this call throws.
        return (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public List<GameModel> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameModel> gameList) {
        this.gameList = gameList;
    }

    public OmniboxAdapter getGamesAdapter() {
        return gamesAdapter;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
