/*
 * Applies the game details reply. Loading is hidden in every case. A success status then stores
 * the model and updates the display, focus, similar games and support indicators; any other status
 * shows the error panel with a request-error message.
 */
package app.ui.listeners;

import android.view.View;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.GameDetailsModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class GameDetailsResponseListener implements Response.Listener<GameDetailsModel> {

    public final GameDetailsActivity activity;

    public GameDetailsResponseListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GameDetailsModel response) {
        activity.loading.setVisibility(View.GONE);
        if (response.getStatus() == ResponseStatus.SUCCESS) {
            // Set before the calls below, which take no arguments and so work from the activity's
            // state.
            activity.gameDetails = response;
            activity.displayGameDetails();
            activity.enableFocusables();
            activity.loadSimilarGames();
            activity.updateSupportIndicators();
        } else {
            String errorText = "Error reason: " + response.getErrorReason();
            activity.scrollView.setVisibility(View.GONE);
            activity.errorMessage.setText(R.string.game_details_request_error);
            activity.errorRefreshLayout.setVisibility(View.VISIBLE);
            // Focus on refresh lets the user retry straight away.
            activity.refresh.requestFocus();
        }
    }
}
