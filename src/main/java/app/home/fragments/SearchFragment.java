/*
 * Search screen that loads the full games list and shows it in a filterable list. onCreateView
 * builds the list adapter and a StatusPanel over the error, content and loading views. onResume
 * and the panel's retry both call loadGames, which shows loading and queues a games request.
 * SearchSuccessListener then calls updateAdapter to install the list and re-applies the current
 * query, while SearchErrorListener shows a connection error. The static accessors give those
 * listeners the fragment's views, adapter and query.
 */
package app.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.GameModel;

import app.di.DaggerAppComponent;
import app.images.StatusPanel;
import app.network.RequestFactory;
import app.home.rows.GameSearchAdapter;

import id.skyegrid.skyegrid.R;

import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends BaseAppFragment
        implements AdapterView.OnItemClickListener, StatusPanel.RefreshListener {

    public        StatusPanel       stateView;
    public        ListView          gamesListView;
    public        GameSearchAdapter adapter;
    // Own queue field next to the inherited one; both get injected
    @Inject public com.android.volley.RequestQueue          requestQueue;
    /**
     * Injected in onAttach through the app component's pingInjector, and null before that.
     */
    @Inject public RequestFactory   repository;
    /**
     * Stays null until a query is set; the filter then gets an empty query.
     */
    public        CharSequence      query    = null;

    // Accessors used by the request listeners
    public static StatusPanel getStateView(SearchFragment fragment) {
        return fragment.stateView;
    }

    public static ListView getListView(SearchFragment fragment) {
        return fragment.gamesListView;
    }

    public static CharSequence getQuery(SearchFragment fragment) {
        return fragment.query;
    }

    public static GameSearchAdapter getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((DaggerAppComponent) getAppComponent()).pingInjector.injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        gamesListView = view.findViewById(R.id.games_filter_list_view);
        // The adapter starts empty; the list view receives it only in updateAdapter, after the
        // first successful load.
        adapter = new GameSearchAdapter(getContext());

        RelativeLayout errorView   = view.findViewById(R.id.fragment_search_request_error_view);
        ProgressBar    loadingView = view.findViewById(R.id.fragment_search_progress_bar);
        ImageButton    refreshView = view.findViewById(R.id.fragment_search_retry_button);
        RelativeLayout contentView = view.findViewById(R.id.fragment_search_content_view);
        TextView       messageView = view.findViewById(R.id.error_message);

        stateView = new StatusPanel(errorView, contentView, loadingView, messageView, refreshView);
        // Makes this fragment receive the panel's retry taps, which arrive in onRefresh.
        stateView.listener = this;

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameModel item   = (GameModel) parent.getItemAtPosition(position);
        String    gameId = item.getId();
        // Rows with the id "error" never open a details screen. Writing the check as
        // "error".equals means a null id is simply not matched.
        if ("error".equals(gameId)) {
            return;
        }
        GameDetailsActivity.start(getActivity(), item.getId(), item.getName(), item.getCoverUrl(),
                                  false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the list. stateView and
        // repository must already be set, which onCreateView and onAttach do before this point.
        loadGames();
    }

    public final void loadGames() {
        stateView.showLoading();
        com.android.volley.Request request = repository.getGames(new SearchSuccessListener(this),
                                              new SearchErrorListener(this));
        // The tag lets callers drop all pending search requests with
        // RequestQueue.cancelAll("SearchFragment").
        request.setTag("SearchFragment");
        // Uses the requestQueue field declared in this class.
        requestQueue.add(request);
    }

    public static void updateAdapter(SearchFragment fragment, List<GameModel> response) {
        GameSearchAdapter adapter = fragment.adapter;
        // items and filteredItems share one list until the filter replaces filteredItems.
        adapter.items = response;
        adapter.filteredItems = adapter.items;
        adapter.notifyDataSetChanged();
        // The first sort uses whatever comparator the adapter already holds. The name comparator
        // is then set and the list sorted again, so the final order is by name.
        adapter.sort();
        adapter.comparator = new GameNameComparator(fragment);
        adapter.sort();
        // The adapter and click listener are set again on every successful load.
        fragment.gamesListView.setAdapter(fragment.adapter);
        fragment.gamesListView.setOnItemClickListener(fragment);
    }

    @Override
    public void onRefresh() {
        loadGames();
    }
}
