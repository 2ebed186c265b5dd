/*
 * Animation listener that makes the password page visible as its animation starts, so the page is
 * shown while it animates in. The end and repeat callbacks do nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

public class PasswordPageShowAnimationListener implements Animation.AnimationListener {
    public final UserCredentialsActivity activity;

    public PasswordPageShowAnimationListener(UserCredentialsActivity userCredentialsActivity) {
        this.activity = userCredentialsActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.passwordPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
