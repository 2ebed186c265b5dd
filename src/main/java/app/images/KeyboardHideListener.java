/*
 * Finishes hiding the custom keyboard when its animation ends: it disables input, drops focus,
 * collapses the keyboard to zero height and clears its visible flag.
 */
package app.images;

import android.view.animation.Animation;

import com.gartaren.remotrcloud.views.CustomKeyboard;

public class KeyboardHideListener implements Animation.AnimationListener {

    public final CustomKeyboard keyboard;

    public KeyboardHideListener(CustomKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.keyboard.setEnabled(false);
        this.keyboard.clearFocus();
        // The new height on the existing params takes effect only through the requestLayout that
        // follows.
        this.keyboard.getLayoutParams().height = 0;
        this.keyboard.requestLayout();
        this.keyboard.visible = false;

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
