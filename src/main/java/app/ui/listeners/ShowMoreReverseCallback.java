/*
 * Volley listener that reverses the received game list in place, hands it to the show-more adapter
 * and then switches the screen from its loading state to the content.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GamesListModel;

import java.util.Collections;
import java.util.List;

public class ShowMoreReverseCallback implements Response.Listener {
    public final ShowMoreActivity activity;

    public ShowMoreReverseCallback(ShowMoreActivity showMoreActivity) {
        this.activity = showMoreActivity;
    }

    @Override
    public void onResponse(Object response) {
        List<GameModel> gameList = ((GamesListModel) response).getResponseList();
        Collections.reverse(gameList);
        ShowMoreAdapter adapter = ShowMoreActivity.getAdapter(this.activity);
        // The list is swapped before notifyDataSetChanged so the redraw reads the new games, and
        // the content is shown only after that.
        adapter.games = gameList;
        adapter.notifyDataSetChanged();
        ShowMoreActivity.getStateManager(this.activity).showContent();
    }
}
