package app.ui.listeners;

import com.gartaren.remotrcloud.activities.FeedbackActivity;

/**
 * Does the same as the success path: enables the send button again and closes the screen.
 */
public class FeedbackErrorListener implements d.a.c.t.a_2 {
    public final FeedbackActivity activity;

    public FeedbackErrorListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void b(d.a.c.x volleyError) {
        if (!this.activity.isActivityGone()) {
            String TAG = FeedbackActivity.TAG;
            this.activity.sendButton.setEnabled(true);
            this.activity.finish();
        }
    }
}
