/*
 * Sets the controller's header view alpha to a float animator's value; ScrollHeaderController runs
 * it from 0 to 1. headerView must already be assigned.
 */
package app.images;

import android.animation.ValueAnimator;

public class HeaderFadeInUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ScrollHeaderController controller;

    public HeaderFadeInUpdater(ScrollHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.controller.headerView.setAlpha((float)animation.getAnimatedValue());
    }

}
