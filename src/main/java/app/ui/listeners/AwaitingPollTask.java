/*
 * Timer task that asks the waiting screen to send its start-game request each time it fires; it
 * runs on the timer's thread, not the UI thread.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

import java.util.TimerTask;

public class AwaitingPollTask extends TimerTask {
    public final AwaitingActivity owner;

    public AwaitingPollTask(AwaitingActivity awaitingActivity) {
        this.owner = awaitingActivity;
    }

    @Override
    public void run() {
        AwaitingActivity.triggerStartGameRequest(this.owner);
    }
}
