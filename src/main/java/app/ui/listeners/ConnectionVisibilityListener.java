/*
 * Keeps the pointer in step with the touch layout. It hides the pointer while the layout is
 * visible; when the layout goes away, it shows the pointer unless a hover is in progress.
 */
package app.ui.listeners;

import app.input.TouchLayoutController;
import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionVisibilityListener implements TouchLayoutController.VisibilityListener {

    public final ConnectionActivity activity;

    public ConnectionVisibilityListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            ConnectionActivity.hidePointerOf(activity);
        } else if (ConnectionActivity.isPointerHover(activity)) {
            ConnectionActivity.hidePointerOf(activity);
        } else {
            ConnectionActivity.showPointerOf(activity);
        }
    }
}
