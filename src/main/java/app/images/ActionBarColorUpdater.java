/*
 * Sets the controller's action bar background to each interpolated color produced by an animator.
 */
package app.images;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

public class ActionBarColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ScrollHeaderController controller;

    public ActionBarColorUpdater(ScrollHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer color, as the ArgbEvaluator animators produce;
        // when there is no bar, the frame is skipped.
        if (this.controller.actionBar != null) {
            this.controller.actionBar.setBackgroundDrawable(new ColorDrawable((Integer)animation.getAnimatedValue()));
        }
    }

}
