/*
 * Chains two animations on the favorite button. When the first animation ends, the button's left
 * drawable is swapped for the stored resource and the stored fade animation starts. The icon
 * change therefore happens between the two animations.
 */
package app.ui.listeners;

import android.view.animation.Animation;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class FavButtonAnimationListener implements Animation.AnimationListener {

    public final GameDetailsActivity activity;
    public final Animation fadeAnimation;
    public final int drawableRes;

    public FavButtonAnimationListener(GameDetailsActivity activity, int drawableRes, Animation fadeAnimation) {
        this.activity = activity;
        this.drawableRes = drawableRes;
        this.fadeAnimation = fadeAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Sets the left slot only; the three zeros remove any top, right or bottom drawable.
        activity.favButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        activity.favButton.startAnimation(fadeAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
