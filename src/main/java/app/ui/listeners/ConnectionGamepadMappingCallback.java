package app.ui.listeners;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.models.GamepadMappingResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

/**
 * Applies the user's stored gamepad mapping for the game to the gamepad input.
 */
public class ConnectionGamepadMappingCallback implements Response.Listener<GamepadMappingResponseModel> {
    public final ConnectionActivity activity;

    public ConnectionGamepadMappingCallback(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GamepadMappingResponseModel response) {
        GamepadMappingModel mapping = response.getGamepadMapping();
        if (ResponseStatus.SUCCESS == response.getStatus() && mapping != null) {
            ConnectionActivity.getInputManager(activity).applyGamepadMapping(mapping);
        } else {
            Crashlytics.log(4, "ConnectionActivity", "No gamepad mapping: " + response.reason);
        }
    }
}
