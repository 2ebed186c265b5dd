package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.WelcomeActivity;
import com.gartaren.remotrcloud.activities.WelcomeActivity_ViewBinding;

/**
 * Forwards a click to WelcomeActivity.login. The view binding argument is not stored.
 */
public class WelcomeLoginListener extends c.a.b_2 {

    public final WelcomeActivity activity;

    public WelcomeLoginListener(final WelcomeActivity_ViewBinding welcomeActivity_viewBinding, final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void W(final View v) {
        activity.login();
    }
}
