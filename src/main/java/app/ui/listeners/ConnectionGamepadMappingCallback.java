/*
 * Volley response listener for the gamepad mapping reply while a stream connects. On SUCCESS it
 * hands the reply's mapping to the activity's input manager. Any other status does nothing, and
 * this class has no error path of its own.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.models.GamepadMappingResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

/**
 * Applies the user's gamepad mapping fetched when the stream connects, so that hardware pads send
 * what the mapping says; any other status leaves the pads unmapped.
 */
public class ConnectionGamepadMappingCallback implements Response.Listener<GamepadMappingResponseModel> {
    public final ConnectionActivity activity;

    public ConnectionGamepadMappingCallback(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GamepadMappingResponseModel response) {
        if (response.getStatus() == ResponseStatus.SUCCESS) {
            // The mapping is passed on exactly as it was received and is not checked here.
            ConnectionActivity.getInputManager(activity).applyGamepadMapping(response.getGamepadMapping());
        }
    }
}
