/*
 * Click handler that closes the feedback screen by finishing its FeedbackActivity, without sending
 * anything.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.FeedbackActivity;

public class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
