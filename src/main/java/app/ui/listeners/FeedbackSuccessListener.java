/*
 * Volley success handler for the feedback request. It ignores the response body; unless the
 * activity is gone, it re-enables the send button and finishes the screen.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.FeedbackActivity;

public class FeedbackSuccessListener implements com.android.volley.Response.Listener {
    public final FeedbackActivity activity;

    public FeedbackSuccessListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onResponse(Object obj) {
        if (!this.activity.isActivityGone()) {
            String TAG = FeedbackActivity.TAG;
            this.activity.sendButton.setEnabled(true);
            this.activity.finish();
        }
    }
}
