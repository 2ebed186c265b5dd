/*
 * Volley error handler for the gamepad mapping download. It writes the failure to the Crashlytics
 * log under the ConnectionActivity tag and shows nothing to the user.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionErrorListener implements Response.ErrorListener {
    public ConnectionErrorListener(ConnectionActivity connectionActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String message = volleyError.getMessage();
        // A VolleyError message can be null, so a fixed text stands in for the log entry.
        if (message == null) {
            message = "Downloading gamepad mapping failed";
        }
        // Priority 4 is the same level as android.util.Log.INFO.
        Crashlytics.log(4, "ConnectionActivity", message);
    }
}
