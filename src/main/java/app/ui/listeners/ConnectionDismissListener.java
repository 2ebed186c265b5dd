/*
 * Cancels a Timer when a dialog is dismissed; Timer.cancel drops the tasks still scheduled, lets
 * one already running finish, and leaves the timer unable to accept new tasks.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import java.util.Timer;

public class ConnectionDismissListener implements DialogInterface.OnDismissListener {

    public final Timer timer;

    public ConnectionDismissListener(final ConnectionActivity activity, final Timer timer) {
        this.timer = timer;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        timer.cancel();
    }
}
