/*
 * Success listener for a gamepad mapping save request: writes an info-level Crashlytics log line
 * tagged ConnectionActivity and leaves the UI unchanged.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.models.DefaultResponseModel;

public class GamepadMappingSavedCallback implements Response.Listener<DefaultResponseModel> {
    /**
     * The connection activity is taken as an argument but no reference to it is kept.
     */
    public GamepadMappingSavedCallback(ConnectionActivity activity) {
    }

    @Override
    public void onResponse(DefaultResponseModel x) {
        DefaultResponseModel r = (DefaultResponseModel) x;
        Crashlytics.log(Log.INFO, "ConnectionActivity", "Gamepad mapping saved");
    }
}
