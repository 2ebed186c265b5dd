package app.ui.listeners;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

import app.network.ServerPinger;

/**
 * When the ping test fails, the waiting screen still goes on with its last stored response, as
 * long as the activity has not gone.
 */
public class AwaitingErrorListener implements ServerPinger.ErrorListener {
    public final AwaitingActivity owner;

    public AwaitingErrorListener(AwaitingActivity awaitingActivity) {
        this.owner = awaitingActivity;
    }

    @Override
    public void onError(String str) {
        if (!this.owner.isActivityGone()) {
            this.owner.onResponse(AwaitingActivity.getLastResponse(this.owner));
        }
    }
}
