/*
 * Volley error handler for the feedback request. Unless the activity is already gone, it
 * re-enables the send button and closes the screen, the same steps as FeedbackSuccessListener, so
 * a failed send looks the same to the user.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.FeedbackActivity;

public class FeedbackErrorListener implements com.android.volley.Response.ErrorListener {
    public final FeedbackActivity activity;

    public FeedbackErrorListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        if (!this.activity.isActivityGone()) {
            String TAG = FeedbackActivity.TAG;
            this.activity.sendButton.setEnabled(true);
            this.activity.finish();
        }
    }
}
