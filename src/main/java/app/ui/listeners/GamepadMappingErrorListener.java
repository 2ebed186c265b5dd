/*
 * Volley error handler for loading the saved gamepad mapping. Whatever the error, the state view
 * replaces the content with the fixed can't-load-mapping error.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

import id.skyegrid.skyegrid.R;

public class GamepadMappingErrorListener implements Response.ErrorListener {
    public final GamepadMappingActivity activity;

    public GamepadMappingErrorListener(GamepadMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        GamepadMappingActivity.getStateView(this.activity).showError(this.activity.getString(R.string.error_cant_load_mapping));
    }
}
