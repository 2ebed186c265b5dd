/*
 * Volley listener that opens the game details screen once a game's details arrive, combining the
 * id captured at construction with the name, cover URL and state from the response.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.GameDetailsModel;

public class DashboardGameDetailsCallback implements Response.Listener {
    public final DashboardActivity activity;
    public final String gameId;

    public DashboardGameDetailsCallback(DashboardActivity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    @Override
    public void onResponse(Object response) {
        GameDetailsModel gameDetailsModel = (GameDetailsModel) response;
        // The id comes from the constructor, not the response, so it stays the one that was
        // requested even if the response carries no id.
        GameDetailsActivity.start(this.activity, this.gameId, gameDetailsModel.getName(), gameDetailsModel.getCoverUrl(), false, gameDetailsModel.getState());
    }
}
