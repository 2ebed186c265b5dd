/*
 * Success handler for loading the saved gamepad mapping. With a SUCCESS status it stores the raw
 * mapping JSON on the activity and then applies the parsed mapping. Any other status puts the
 * state view into the can't-load-mapping error.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;
import com.gartaren.remotrcloud.models.GamepadMappingResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class GamepadMappingSuccessListener implements Response.Listener<GamepadMappingResponseModel> {
    public final GamepadMappingActivity activity;

    public GamepadMappingSuccessListener(GamepadMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GamepadMappingResponseModel obj) {
        GamepadMappingResponseModel gamepadMappingResponseModel = (GamepadMappingResponseModel) obj;
        if (gamepadMappingResponseModel.getStatus() == ResponseStatus.SUCCESS) {
            // The JSON is stored before applyMappingTo runs, so the activity already holds it
            // while the mapping is applied.
            GamepadMappingActivity.setSavedMappingJson(activity, gamepadMappingResponseModel.getMappingJson());
            GamepadMappingActivity.applyMappingTo(activity, gamepadMappingResponseModel.getGamepadMapping());
            return;
        }
        // A non-success status gets the same error text as a network failure in
        // GamepadMappingErrorListener.
        GamepadMappingActivity.getStateView(activity).showError(activity.getString(R.string.error_cant_load_mapping));
    }
}
