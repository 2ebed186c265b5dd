/*
 * Drives a pop-out view's scale and depth from one ValueAnimator whose animated value is the
 * scale. The direction, taken from the two scales, decides whether the depth rises or falls with
 * the animator's fraction, and the card elevation is kept at its base plus the same extra depth.
 */
package app.ui.states.anim;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

import com.gartaren.remotrcloud.views.dashboard.PopOutView;

public class PopOutUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final PopOutView popOutView;
    public final float fromScale;
    public final float toScale;

    public PopOutUpdateListener(PopOutView popOutView, float fromScale, float toScale)
    {
        this.popOutView = popOutView;
        this.fromScale = fromScale;
        this.toScale = toScale;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // Example: translationZ 8 at fraction 0.25 gives 2 when popping out and 6 when recovering.
        float f = readTranslationZTransitionProgress(animation);
        float translation = popOutView.translationZ * f;
        ViewCompat.setTranslationZ(popOutView, translation);
        popOutView.cardView.setCardElevation(popOutView.elevation + translation);

        float scale = (Float) animation.getAnimatedValue();
        popOutView.setScaleX(scale);
        popOutView.setScaleY(scale);
    }


    private float readTranslationZTransitionProgress(ValueAnimator animation)
    {
        if (fromScale < toScale)
        {
            //Animating the pop out
            return animation.getAnimatedFraction();
        }
        else
        {
            //Animating the recover from pop out
            return 1F - animation.getAnimatedFraction();
        }
    }
}
