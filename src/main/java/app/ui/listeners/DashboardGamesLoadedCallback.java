/*
 * Turns a loaded list of games into dashboard items and gives them to the dashboard's adapter,
 * unless the activity has already gone.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.models.DashboardGameModel;
import com.gartaren.remotrcloud.models.GameModel;

import app.games.GamesCallbacks;

import java.util.ArrayList;
import java.util.List;

public class DashboardGamesLoadedCallback implements GamesCallbacks.ResultCallback<List<GameModel>> {
    public final DashboardActivity owner;

    public DashboardGamesLoadedCallback(DashboardActivity dashboardActivity) {
        this.owner = dashboardActivity;
    }

    @Override
    public void onResult(List<GameModel> list) {
        if (!this.owner.isActivityGone()) {
            ArrayList arrayList = new ArrayList();
            // Each GameModel is wrapped in a DashboardGameModel, one for one and in order. An
            // empty list gives the adapter an empty list; a null list throws.
            for (GameModel dashboardGameModel : list) {
                arrayList.add(new DashboardGameModel(dashboardGameModel));
            }
            DashboardActivity.getAdapter(this.owner).setSteamGames(arrayList);
        }
    }
}
