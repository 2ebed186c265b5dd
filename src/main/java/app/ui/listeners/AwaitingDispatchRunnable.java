/*
 * Wraps one hint update as a Runnable: run passes the stored activity and hint text to
 * AwaitingActivity.updateHint, so the update can be queued and applied later.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

public class AwaitingDispatchRunnable implements Runnable {
    public final AwaitingActivity activity;
    public final String hint;

    public AwaitingDispatchRunnable(AwaitingActivity awaitingActivity, String str) {
        this.activity = awaitingActivity;
        this.hint = str;
    }

    @Override
    public void run() {
        AwaitingActivity.updateHint(this.activity, this.hint);
    }
}
