/*
 * Volley listener that sorts the received game list by ascending position, hands it to the
 * show-more adapter and then switches the screen to the content.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GamesListModel;

import java.util.Collections;
import java.util.List;

public class ShowMoreSortCallback implements Response.Listener {
    public final ShowMoreActivity activity;

    public ShowMoreSortCallback(ShowMoreActivity showMoreActivity) {
        this.activity = showMoreActivity;
    }

    @Override
    public void onResponse(Object response) {
        List<GameModel> gameList = ((GamesListModel) response).getResponseList();
        // Collections.sort is stable, so games with equal positions keep the order in which the
        // response listed them; the list is sorted in place.
        Collections.sort(gameList, new GameModelPositionComparator(this));
        ShowMoreAdapter adapter = ShowMoreActivity.getAdapter(this.activity);
        adapter.games = gameList;
        // Notified after the swap so the adapter redraws from the sorted list before the content
        // is shown.
        adapter.notifyDataSetChanged();
        ShowMoreActivity.getStateManager(this.activity).showContent();
    }
}
