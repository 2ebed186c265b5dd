/*
 * Volley success handler for the show-more games list that also fills a response cache. The
 * returned list always replaces the adapter's data, and the state view always switches to content.
 * Only a SUCCESS status writes the list into the activity's ResponseCache under the key given at
 * construction, along with the current time in that cache's timestamp map.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GamesListModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import app.network.ResponseCache;

import java.util.List;

public class ShowMoreCacheListener implements com.android.volley.Response.Listener {
    public final ShowMoreActivity activity;
    public final String cacheKey;

    public ShowMoreCacheListener(ShowMoreActivity showMoreActivity, String str) {
        this.activity = showMoreActivity;
        this.cacheKey = str;
    }

    @Override
    public void onResponse(Object obj) {
        GamesListModel gamesListModel = (GamesListModel) obj;
        ShowMoreAdapter adapter = ShowMoreActivity.getAdapter(this.activity);
        // The list is shown even when the status is not SUCCESS.
        adapter.games = gamesListModel.getResponseList();
        adapter.notifyDataSetChanged();
        if (ResponseStatus.SUCCESS == gamesListModel.getStatus()) {
            ResponseCache responseCache = this.activity.gameService;
            // With no cache on the activity, the list is still shown but nothing is stored.
            if (responseCache != null) {
                String key = this.cacheKey;
                List responseList = gamesListModel.getResponseList();
                responseCache.cache.put(key, responseList);
                // Both maps use the same key, so an entry's age is measured from this put.
                responseCache.cacheTimestamps.put(key, System.currentTimeMillis());
            }
        }
        ShowMoreActivity.getStateManager(this.activity).showContent();
    }
}
