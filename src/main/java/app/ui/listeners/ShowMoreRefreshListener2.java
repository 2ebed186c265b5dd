/*
 * Volley success handler that puts the returned games list into the show-more adapter, notifies it
 * of the change and shows the content. Unlike ShowMoreCacheListener, it neither checks the status
 * nor caches anything.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GamesListModel;

public class ShowMoreRefreshListener2 implements com.android.volley.Response.Listener {
    public final ShowMoreActivity activity;

    public ShowMoreRefreshListener2(ShowMoreActivity showMoreActivity) {
        this.activity = showMoreActivity;
    }

    @Override
    public void onResponse(Object obj) {
        GamesListModel gamesListModel = (GamesListModel) obj;
        ShowMoreAdapter adapter = ShowMoreActivity.getAdapter(this.activity);
        adapter.games = gamesListModel.getResponseList();
        adapter.notifyDataSetChanged();
        ShowMoreActivity.getStateManager(this.activity).showContent();
    }
}
