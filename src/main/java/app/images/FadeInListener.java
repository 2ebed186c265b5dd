/*
 * When the animator starts, sets the view to VISIBLE, so a hidden view is shown for the whole
 * fade-in rather than only after it ends.
 */
package app.images;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the view visible as its fade-in starts.
 */
public class FadeInListener extends AnimatorListenerAdapter {
    public final StatusViewController controller;
    public final View view;

    public FadeInListener(StatusViewController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
