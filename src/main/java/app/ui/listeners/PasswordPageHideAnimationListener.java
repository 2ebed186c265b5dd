/*
 * Animation listener for hiding the password page: the keyboard for the first-page field is
 * dismissed when the animation starts, and the password page becomes invisible when it ends.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

public class PasswordPageHideAnimationListener implements Animation.AnimationListener {
    public final UserCredentialsActivity activity;

    public PasswordPageHideAnimationListener(UserCredentialsActivity userCredentialsActivity) {
        this.activity = userCredentialsActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The keyboard is dismissed using firstPageEditText, the same field as in the email-page
        // listener.
        UserCredentialsActivity.hideKeyboard(this.activity, this.activity.firstPageEditText);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.passwordPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
