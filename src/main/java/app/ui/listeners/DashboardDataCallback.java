/*
 * Receives the dashboard fetch result for a DashboardActivity: a DashboardModel with a non-null
 * hotGamesList switches the view state to content, stores the model and populates the screen,
 * while a null model or a null list shows the check-internet error.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.models.DashboardModel;

import id.skyegrid.skyegrid.R;

import app.games.GamesCallbacks;

public class DashboardDataCallback implements GamesCallbacks.ResultCallback {

    public final DashboardActivity activity;

    public DashboardDataCallback(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
         final DashboardModel dashboard = (DashboardModel) object;
        // Results arriving after the activity is gone are dropped so no views of a dead screen are
        // touched.
        if (activity.isActivityGone()) {
            return;
        }

        final boolean gotDashboard = dashboard != null && dashboard.hotGamesList != null;
        if (gotDashboard) {
            DashboardActivity.getViewState(activity).showContent();
            DashboardActivity.setModel(activity, dashboard);
            activity.populateDashboard();
        } else {
            DashboardActivity.getViewState(activity).showError(activity.getString(R.string.error_check_internet));
        }
    }
}
