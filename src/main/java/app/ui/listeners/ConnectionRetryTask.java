/*
 * Runnable that ConnectionTimeoutTask posts to the UI thread. It hides the connecting screen of
 * the timeout task's activity through the static helper hideConnectingFor.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionRetryTask implements Runnable {
    public final ConnectionTimeoutTask timeoutTask;

    public ConnectionRetryTask(ConnectionTimeoutTask connectionTimeoutTask) {
        this.timeoutTask = connectionTimeoutTask;
    }

    @Override
    public void run() {
        ConnectionActivity.hideConnectingFor(this.timeoutTask.activity);
    }
}
