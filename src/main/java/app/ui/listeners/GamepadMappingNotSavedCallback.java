/*
 * Error listener for a gamepad mapping save request: writes one info-level Crashlytics log line
 * tagged ConnectionActivity and changes no UI or other state.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class GamepadMappingNotSavedCallback implements Response.ErrorListener {
    public GamepadMappingNotSavedCallback(ConnectionActivity activity) {
    }

    @Override
    public void onErrorResponse(final VolleyError x) {
        Crashlytics.log(Log.INFO, "ConnectionActivity", "Gamepad mapping not saved");
    }
}
