/*
 * Volley success callback for an AppVersionModel. A "success" status with a non-null handler
 * parses the required and latest version strings into AppVersion objects and passes both to the
 * handler. Any other status, a null handler or a malformed version string ends the call without a
 * callback.
 */
package app.network;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.AppVersion;
import com.gartaren.remotrcloud.models.AppVersionModel;

import app.ui.listeners.DashboardVersionCheckListener;

public class VersionCheckListener implements Response.Listener<AppVersionModel> {
    public final ApiClient.UpdateHandler handler;

    public VersionCheckListener(ApiClient apiClient, ApiClient.UpdateHandler apiHandler) {
        this.handler = apiHandler;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(AppVersionModel response) {
        // Calling equals on the literal means a null status takes the else branch instead of
        // throwing.
        if ("success".equals(response.getStatus())) {
            try {
                if (this.handler == null) {
                    return;
                }
                // The handler must be a DashboardVersionCheckListener, since the cast on the next
                // call would otherwise throw ClassCastException, which the catch below does not
                // handle. If either version string fails to parse, checkVersion is not called at
                // all.
                AppVersion requiredVersion = new AppVersion(response.getRequiredVersion());
                AppVersion latestVersion = new AppVersion(response.getLatestVersion());
                ((DashboardVersionCheckListener) this.handler).checkVersion(requiredVersion, latestVersion);
            } catch (AppVersion.MalformedVersionException e) {
                e.getMessage();
            }
        } else {
            // The message is built and discarded, so a non-success status has no effect beyond
            // this line.
            new StringBuilder("Response is not success: ").append(response.getStatus()).toString();
        }
    }
}
