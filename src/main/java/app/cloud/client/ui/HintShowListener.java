/*
 * Runs when the fade-in animator starts and writes the stored hint into the activity's
 * hintTextView, so the new text is already in place while it fades in.
 */
package app.cloud.client.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

/**
 * Puts the new hint text in place as the hint area starts fading in.
 */
public class HintShowListener extends AnimatorListenerAdapter {
    public final AwaitingActivity activity;
    public final String hint;

    public HintShowListener(AwaitingActivity activity, String hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.hintTextView.setText(hint);
    }
}
