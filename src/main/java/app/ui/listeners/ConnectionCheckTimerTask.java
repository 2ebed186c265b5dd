/*
 * Timer half of the pair: run fires on the Timer's background thread, so it hands the work to the
 * activity's UI thread by posting a ConnectionCheckRunnable.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import java.util.TimerTask;

public class ConnectionCheckTimerTask extends TimerTask {

    public final ConnectionActivity activity;

    public ConnectionCheckTimerTask(final ConnectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ConnectionCheckRunnable(this));
    }
}
