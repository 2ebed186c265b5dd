/*
 * Handles the OK button of the restore dialog by requesting the game's default gamepad mapping
 * from the mapping service. GamepadMappingRestoreListener and GamepadMappingDefaultErrorListener
 * receive the outcome, and both reach the activity through this listener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

public class GamepadMappingOkListener implements DialogInterface.OnClickListener {
    public final GamepadMappingActivity activity;

    public GamepadMappingOkListener(GamepadMappingActivity gamepadMappingActivity) {
        this.activity = gamepadMappingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Request<?> request = this.activity.mappingService.getGameGamepadMapping(GamepadMappingActivity.getGameId(this.activity), new GamepadMappingRestoreListener(this), new GamepadMappingDefaultErrorListener(this));
        // Volley retry policy: 10000 ms initial timeout, at most one retry, backoff multiplier
        // 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Tagging lets all requests of this screen be cancelled together through the queue's
        // cancel-by-tag.
        request.setTag("GamepadMappingActivity");
        // Progress is shown first, then the request is added to the session manager's queue; both
        // failure paths later switch the state view back to content.
        GamepadMappingActivity.getStateView(this.activity).showProgress();
        ((BaseCloudActivity) this.activity).sessionManager.add(request);
    }
}
