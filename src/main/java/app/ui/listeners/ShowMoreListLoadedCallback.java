/*
 * Result callback of the games load. It puts the received list into the activity's adapter, tells
 * the adapter that the data changed, and switches the state manager to the content view.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GameModel;

import app.games.GamesCallbacks;

import java.util.List;

/**
 * Shows the owned Steam games in the grid, unless the activity is already gone.
 */
public class ShowMoreListLoadedCallback implements GamesCallbacks.ResultCallback<List<GameModel>> {
    public final ShowMoreActivity activity;

    public ShowMoreListLoadedCallback(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<GameModel> games) {
        // A result that arrives after the activity is gone is dropped before the adapter or any
        // view is touched.
        if (activity.isActivityGone()) {
            return;
        }
        ShowMoreAdapter adapter = ShowMoreActivity.getAdapter(activity);
        // The list is stored by reference, and the adapter is told that the whole data set
        // changed, so every cell is bound again.
        adapter.games = games;
        adapter.notifyDataSetChanged();
        ShowMoreActivity.getStateManager(activity).showContent();
    }
}
