/*
 * On a failed dashboard request, puts the DashboardActivity's view state into its error display
 * with the check-internet message, the same text the data callback shows for an empty result.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import id.skyegrid.skyegrid.R;

import app.games.GamesCallbacks;

public class DashboardErrorCallback implements GamesCallbacks.ErrorCallback {

    public final DashboardActivity activity;

    public DashboardErrorCallback(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        DashboardActivity.getViewState(activity).showError(activity.getString(R.string.error_check_internet));
    }
}
