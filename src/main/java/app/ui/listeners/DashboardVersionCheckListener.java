/*
 * Compares the running app version with a minimum and a latest version and asks the dashboard for
 * a mandatory or an optional update prompt.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.models.AppVersion;

import app.network.ApiClient;

public class DashboardVersionCheckListener implements ApiClient.UpdateHandler {
    public final DashboardActivity activity;

    public DashboardVersionCheckListener(DashboardActivity activity) {
        this.activity = activity;
    }

    public void checkVersion(AppVersion minimumVersion, AppVersion latestVersion) {
        AppVersion thisVersion = AppVersion.getCurrentVersion();
        // The minimum check runs first, so a mandatory prompt wins. Example: with current 1.2,
        // minimum 1.3 and latest 1.4 the prompt is mandatory; with current 1.3 it is optional; at
        // 1.4 or above nothing happens.
        if (thisVersion.compareTo(minimumVersion) < 0) {
            DashboardActivity.promptMandatoryUpdate(this.activity, latestVersion);
        } else if (thisVersion.compareTo(latestVersion) < 0) {
            DashboardActivity.promptOptionalUpdate(this.activity, latestVersion);
        }
    }
}
