/*
 * Makes the email page of the credentials screen visible as soon as its animation starts, so the
 * page is visible for the whole animation and not only after it ends. The end and repeat callbacks
 * do nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

public class EmailPageAnimationListener implements Animation.AnimationListener {
    public final UserCredentialsActivity owner;

    public EmailPageAnimationListener(UserCredentialsActivity userCredentialsActivity) {
        this.owner = userCredentialsActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        this.owner.emailPage.setVisibility(View.VISIBLE);
    }
}
