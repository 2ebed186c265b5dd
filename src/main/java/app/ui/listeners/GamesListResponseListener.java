/*
 * Stores a loaded games list on the action bar activity and hands it to the games adapter. If a
 * search was typed before the list arrived, it hides loading and replays that query.
 */
package app.ui.listeners;

import android.view.View;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.ActionBarActivity;
import com.gartaren.remotrcloud.models.GamesListModel;

public class GamesListResponseListener implements Response.Listener<GamesListModel> {

    public final ActionBarActivity activity;

    public GamesListResponseListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GamesListModel gamesList) {
        activity.setGameList(gamesList.getResponseList());
        activity.getGamesAdapter().setGames(activity.getGameList());
        // An empty saved query means nothing was typed early. Clearing it after the replay stops a
        // later response from replaying it again.
        if (activity.loading != null && !activity.getSearchQuery().isEmpty()) {
            activity.loading.setVisibility(View.GONE);
            activity.getSearchView().setQuery(activity.getSearchQuery(), false);
            activity.setSearchQuery("");
        }
    }
}
