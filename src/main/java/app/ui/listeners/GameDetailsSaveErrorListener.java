/*
 * Handles a failed mapping save on the game details screen. It replaces the details with the error
 * panel, sets a saving-error message and focuses the refresh control.
 */
package app.ui.listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import id.skyegrid.skyegrid.R;

public class GameDetailsSaveErrorListener implements Response.ErrorListener {

    public final GameDetailsActivity activity;

    public GameDetailsSaveErrorListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        // Loading is hidden first, so the indicator does not stay over the error panel.
        activity.loading.setVisibility(View.GONE);
        activity.errorRefreshLayout.setVisibility(View.VISIBLE);
        activity.scrollView.setVisibility(View.GONE);
        activity.errorMessage.setText(R.string.error_saving_mapping);
        activity.errorRefreshLayout.setVisibility(View.VISIBLE);
        // Focus on refresh lets a retry start without moving focus first.
        activity.refresh.requestFocus();
    }
}
