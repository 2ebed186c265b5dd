/*
 * Plain click listener that passes every click to GamepadMappingActivity.retryLoading with the
 * activity it was built with. It has no debounce, so each click starts another load.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

/**
 * Retry button of the gamepad mapping screen: loads the mapping again.
 */
public class GamepadMappingClickListener implements View.OnClickListener {
    public final GamepadMappingActivity activity;

    public GamepadMappingClickListener(GamepadMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GamepadMappingActivity.retryLoading(activity);
    }
}
