/*
 * Chains the hint swap: when the fade-out animator ends, it asks AwaitingActivity to show the
 * stored hint, so the text changes only after the old hint is hidden.
 */
package app.cloud.client.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

/**
 * Once the old hint has faded out, fades the new one in.
 */
public class HintHideListener extends AnimatorListenerAdapter {
    public final AwaitingActivity activity;
    public final String hint;

    public HintHideListener(AwaitingActivity activity, String hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AwaitingActivity.showHintFor(activity, hint);
    }
}
