/*
 * Keeps the pointer in step with the in-game menu. The pointer is hidden while the menu is open;
 * when the menu closes, the pointer is shown again unless a hover is in progress.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.views.InGameMenuView;

public class ConnectionMenuVisibilityListener implements InGameMenuView.VisibilityListener {

    public final ConnectionActivity activity;

    public ConnectionMenuVisibilityListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void onVisibilityChanged(boolean visible) {
        // Shown only when visible is false and there is no hover. For example, visible=false with
        // hover=true still hides the pointer.
        if (visible) {
            ConnectionActivity.hidePointerOf(activity);
        } else if (ConnectionActivity.isPointerHover(activity)) {
            ConnectionActivity.hidePointerOf(activity);
        } else {
            ConnectionActivity.showPointerOf(activity);
        }
    }
}
