/*
 * Error callback for loading the dashboard's games; it ignores both the activity and the error, so
 * the dashboard stays as it was.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.games.GamesCallbacks;

public class DashboardEmptyCallback implements GamesCallbacks.ErrorCallback {
    public DashboardEmptyCallback(DashboardActivity dashboardActivity) {
    }

    @Override
    public void onError() {
    }
}
