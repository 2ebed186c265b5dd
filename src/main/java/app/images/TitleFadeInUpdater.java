/*
 * Recolors the whole action bar title with each interpolated color; ScrollHeaderController runs it
 * from transparent to opaque white when the bar turns opaque.
 */
package app.images;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TitleFadeInUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ScrollHeaderController controller;

    public TitleFadeInUpdater(ScrollHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.controller.actionBar != null) {
            // Builds a new spannable from the current title text on each frame, and the new span
            // covers its full length.
            Spannable title = new SpannableString(this.controller.actionBar.getTitle());
            title.setSpan(new ForegroundColorSpan((Integer)animation.getAnimatedValue()), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.controller.actionBar.setTitle(title);
        }
    }

}
