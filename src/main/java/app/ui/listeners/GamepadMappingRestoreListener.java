/*
 * Success handler for the restore request started by GamepadMappingOkListener. A SUCCESS status
 * applies the returned default mapping to the activity and confirms with a short toast. Any other
 * status applies nothing, switches the state view from progress back to content and shows the
 * can't-load-mapping toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;
import com.gartaren.remotrcloud.models.GamepadMappingResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class GamepadMappingRestoreListener implements Response.Listener<GamepadMappingResponseModel> {
    public final GamepadMappingOkListener okListener;

    public GamepadMappingRestoreListener(GamepadMappingOkListener gamepadMappingOkListener) {
        this.okListener = gamepadMappingOkListener;
    }

    @Override
    public void onResponse(GamepadMappingResponseModel obj) {
        GamepadMappingResponseModel gamepadMappingResponseModel = (GamepadMappingResponseModel) obj;
        if (gamepadMappingResponseModel.getStatus() == ResponseStatus.SUCCESS) {
            Toast.makeText(this.okListener.activity, R.string.default_mapping_restored, 0).show();
            GamepadMappingActivity.applyMappingTo(this.okListener.activity, gamepadMappingResponseModel.getGamepadMapping());
            // Returning here skips the failure steps below, including their showContent call.
            return;
        }
        GamepadMappingActivity.getStateView(this.okListener.activity).showContent();
        Toast.makeText(this.okListener.activity, R.string.error_cant_load_mapping, 0).show();
    }
}
