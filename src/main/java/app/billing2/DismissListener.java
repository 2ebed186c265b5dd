/*
 * When a dialog closes, switches the manager's loading view back to its content, unless the
 * manager is already destroyed.
 */
package app.billing2;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final SubscriptionManager manager;

    public DismissListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!manager.isDestroyed()) {
            manager.loadingView.showContent();
        }
    }
}
