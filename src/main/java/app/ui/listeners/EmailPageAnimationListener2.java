/*
 * Animation listener that hides the soft keyboard for the first-page field when the email page
 * animation starts and makes the email page invisible when it ends.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

public class EmailPageAnimationListener2 implements Animation.AnimationListener {
    public final UserCredentialsActivity activity;

    public EmailPageAnimationListener2(UserCredentialsActivity userCredentialsActivity) {
        this.activity = userCredentialsActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        UserCredentialsActivity.hideKeyboard(this.activity, this.activity.firstPageEditText);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the page but keeps its layout space, unlike GONE.
        this.activity.emailPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
