/*
 * Volley success callback for the search request. On SUCCESS it shows the content with a fade-in,
 * installs the list and re-applies the current query filter; on any other status it shows an
 * error.
 */
package app.home.fragments;

import android.view.animation.AnimationUtils;

import com.gartaren.remotrcloud.models.GamesListModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class SearchSuccessListener implements com.android.volley.Response.Listener {
    public final SearchFragment fragment;

    public SearchSuccessListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        GamesListModel model = (GamesListModel) response;
        if (model.getStatus() == ResponseStatus.SUCCESS) {
            SearchFragment.getStateView(fragment).showContent();
            if (fragment.getContext() != null) {
                // The animation needs a context, so it is skipped once the fragment is detached.
                SearchFragment.getListView(fragment).startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in_bigger_to_normal));
            }
            if (model.getResponseList() != null) {
                SearchFragment.updateAdapter(fragment, model.getResponseList());
                // Re-applies the query typed before the reload. A null query is sent as "", so the
                // filter still runs over the new list.
                CharSequence query = SearchFragment.getQuery(fragment);
                SearchFragment.getAdapter(fragment).getFilter().filter(query != null ? query : "");
            }
        } else if (fragment.getContext() != null) {
            SearchFragment.getStateView(fragment).showError(fragment.getString(R.string.game_request_response_failure));
        }
    }
}
