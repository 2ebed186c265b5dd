/*
 * Reacts to the end or cancellation of the connecting animation. On a cancel it hides only the
 * loading view. On a normal end it also hides the connecting layout and removes it from the
 * activity's root. Each callback first checks isActivityGone, so views of an activity that is
 * already gone are not touched.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionAnimatorListener implements Animator.AnimatorListener {
    public final ConnectionActivity activity;

    public ConnectionAnimatorListener(ConnectionActivity connectionActivity) {
        this.activity = connectionActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (!this.activity.isActivityGone()) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.activity.isActivityGone()) {
            this.activity.connectingLayout.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.root.removeView(this.activity.connectingLayout);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
