/*
 * Click handler for the feedback send button. It reads the text field and passes the text to
 * FeedbackActivity.sendFeedback.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.FeedbackActivity;

public class FeedbackSendClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSendClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled before sending so repeated taps cannot send twice; the feedback
        // success and error listeners turn it back on.
        this.activity.sendButton.setEnabled(false);
        FeedbackActivity feedbackActivity = this.activity;
        FeedbackActivity.sendFeedback(feedbackActivity, feedbackActivity.editText.getText().toString());
    }
}
