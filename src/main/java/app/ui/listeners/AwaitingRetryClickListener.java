/*
 * Retry handler that dismisses the dialog and replays the owner activity's last response through
 * its onResponse.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

public class AwaitingRetryClickListener implements View.OnClickListener {

    public final AwaitingConnectionListener listener;
    public final AlertDialog dialog;

    public AwaitingRetryClickListener(final AwaitingConnectionListener listener, final AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the gone check, so the dialog closes even when the owner activity
        // is no longer there.
        dialog.dismiss();
        if (listener.owner.isActivityGone()) {
            return;
        }
        listener.owner.onResponse(AwaitingActivity.getLastResponse(listener.owner));
    }
}
