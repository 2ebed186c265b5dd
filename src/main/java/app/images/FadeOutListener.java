/*
 * When the animator ends, sets the view to GONE, so it gives up its layout space only after the
 * fade has finished instead of vanishing at the start.
 */
package app.images;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Removes the view from the layout once its fade-out ends.
 */
public class FadeOutListener extends AnimatorListenerAdapter {
    public final StatusViewController controller;
    public final View view;

    public FadeOutListener(StatusViewController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
