/*
 * Timer task that posts a ConnectionRetryTask to the connecting layout while the activity is
 * neither finishing nor destroyed. The connecting screen is therefore hidden on the UI thread, not
 * on the timer thread.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import java.util.TimerTask;

public class ConnectionTimeoutTask extends TimerTask {
    public final ConnectionActivity activity;

    public ConnectionTimeoutTask(ConnectionActivity connectionActivity) {
        this.activity = connectionActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.connectingLayout.post(new ConnectionRetryTask(this));
        }
    }
}
