package app.ui.listeners;

import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

import id.skyegrid.skyegrid.R;

/**
 * Shows the cannot-load-mapping error for any request failure; the error's message is read but
 * never shown.
 */
public class GamepadMappingErrorListener implements d.a.c.t.a_2 {
    public final GamepadMappingActivity activity;

    public GamepadMappingErrorListener(GamepadMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.a.c.x volleyError) {
        volleyError.getMessage();
        GamepadMappingActivity.getStateView(this.activity).showError(this.activity.getString(R.string.error_cant_load_mapping));
    }
}
