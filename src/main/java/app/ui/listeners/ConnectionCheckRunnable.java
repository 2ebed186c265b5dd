/*
 * UI-thread half of a timer pair: ConnectionCheckTimerTask posts this runnable, which then calls
 * ConnectionActivity.toggleInGameMenu with the task's activity.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionCheckRunnable implements Runnable {

    public final ConnectionCheckTimerTask task;

    public ConnectionCheckRunnable(final ConnectionCheckTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ConnectionActivity.toggleInGameMenu(task.activity);
    }
}
