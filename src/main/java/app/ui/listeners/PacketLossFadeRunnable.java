/*
 * Fades the packet-loss warning text out on the UI thread, and skips this when the activity is
 * destroyed or finishing or the view is null.
 */
package app.ui.listeners;

import android.widget.TextView;

public class PacketLossFadeRunnable implements Runnable {

    public final PacketLossWarningTask task;

    public PacketLossFadeRunnable(final PacketLossWarningTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.isDestroyed() || task.activity.isFinishing()) {
            return;
        }
        TextView packetLossWarning = task.activity.packetLossWarning;
        if (packetLossWarning == null) {
            return;
        }
        // Cancelling first stops any animation already running on the view, so only the fade to
        // alpha 0 runs.
        packetLossWarning.animate().cancel();
        task.activity.packetLossWarning.animate().alpha(0.f).start();
    }
}
