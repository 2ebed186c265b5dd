/*
 * Switches the game details screen to its error state after a failed network request. It hides the
 * details and the loading indicator, sets a check-connection message, shows the error panel and
 * focuses its refresh control.
 */
package app.ui.listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import id.skyegrid.skyegrid.R;

public class GameDetailsConnectionErrorListener implements Response.ErrorListener {

    public final GameDetailsActivity activity;

    public GameDetailsConnectionErrorListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        activity.scrollView.setVisibility(View.GONE);
        activity.loading.setVisibility(View.GONE);
        activity.errorMessage.setText(R.string.check_internet_connection);
        activity.errorRefreshLayout.setVisibility(View.VISIBLE);
        // Focus on refresh lets a retry be triggered without moving focus first.
        activity.refresh.requestFocus();
    }
}
