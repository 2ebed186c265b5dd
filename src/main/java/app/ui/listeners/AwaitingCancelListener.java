/*
 * Dialog cancel handler that finishes the activity held as owner by the given
 * AwaitingConnectionListener; when isActivityGone() reports true the cancel is ignored and nothing
 * is finished.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public class AwaitingCancelListener implements DialogInterface.OnCancelListener {

    public final AwaitingConnectionListener listener;

    public AwaitingCancelListener(final AwaitingConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener.owner.isActivityGone()) {
            return;
        }
        listener.owner.finish();
    }
}
