/*
 * When the show animation ends, re-enables the keyboard and gives it focus. Unlike the hide
 * listener, it changes neither the height nor the visible flag.
 */
package app.images;

import android.view.animation.Animation;

import com.gartaren.remotrcloud.views.CustomKeyboard;

public class KeyboardShowListener implements Animation.AnimationListener {

    public final CustomKeyboard keyboard;

    public KeyboardShowListener(CustomKeyboard keyboard) {
        super();
        this.keyboard = keyboard;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.keyboard.setEnabled(true);
        this.keyboard.requestFocus();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
