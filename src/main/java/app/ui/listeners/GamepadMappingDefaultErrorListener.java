/*
 * Volley error handler for restoring the default gamepad mapping, reaching the activity through
 * the OK listener that made the request. It shows the error as a short toast and switches the
 * state view from progress back to content, applying no mapping.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

import id.skyegrid.skyegrid.R;

public class GamepadMappingDefaultErrorListener implements Response.ErrorListener {
    public final GamepadMappingOkListener okListener;

    public GamepadMappingDefaultErrorListener(GamepadMappingOkListener gamepadMappingOkListener) {
        this.okListener = gamepadMappingOkListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String message = volleyError.getMessage();
        if (message == null) {
            // When Volley gives no message, the localized can't-load-default-mapping text is shown
            // instead.
            message = this.okListener.activity.getString(R.string.error_cant_load_default_mapping);
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.okListener.activity, message, 0).show();
        GamepadMappingActivity.getStateView(this.okListener.activity).showContent();
    }
}
