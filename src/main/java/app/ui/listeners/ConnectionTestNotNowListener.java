package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * "Not now" button of the poor-connection dialog: dismisses it and leaves the waiting screen
 * without starting the game.
 */
public class ConnectionTestNotNowListener implements View.OnClickListener {
    public final AwaitingConnectionListener listener;
    public final AlertDialog dialog;

    public ConnectionTestNotNowListener(final AwaitingConnectionListener listener, final AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!listener.owner.isActivityGone()) {
            listener.owner.finish();
        }
    }
}
