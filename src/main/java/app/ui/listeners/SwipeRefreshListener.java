/*
 * Pull-to-refresh handler for the dashboard's status view; it reloads the dashboard each time the
 * user refreshes.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.images.StatusViewController;

public class SwipeRefreshListener implements StatusViewController.OnRefreshListener {
    public final DashboardActivity owner;

    public SwipeRefreshListener(DashboardActivity dashboardActivity) {
        this.owner = dashboardActivity;
    }

    @Override
    public void onRefresh() {
        DashboardActivity.reload(this.owner);
    }
}
