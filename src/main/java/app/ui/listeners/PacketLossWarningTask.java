/*
 * Timer task that hops from the Timer's thread to the connection activity's UI thread and runs a
 * PacketLossFadeRunnable there.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import java.util.TimerTask;

public class PacketLossWarningTask extends TimerTask {

    public final ConnectionActivity activity;

    public PacketLossWarningTask(final ConnectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PacketLossFadeRunnable(this));
    }
}
