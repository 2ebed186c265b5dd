/*
 * Animates a view's layout width linearly from its width at construction to a target width,
 * resizing it on every frame by editing its layout params and requesting a new layout.
 */
package app.images;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation
{
    public View view;
    public int startWidth;
    public int width;

    public WidthAnimation(View view, int targetWidth, int duration)
    {
        this.view = view;
        this.width = targetWidth;
        this.startWidth = view.getWidth();
        setDuration(duration);
    }


    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: start 100, target 300 and interpolatedTime 0.25 give 100 + 50 = 150.
        layoutParams.width = startWidth + (int) ((width - startWidth) * interpolatedTime);
        view.requestLayout();
    }


    @Override
    public boolean willChangeBounds()
    {
        return true;
    }
}
