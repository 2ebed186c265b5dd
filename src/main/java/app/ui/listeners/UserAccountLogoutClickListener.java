package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

/**
 * Logs the user out when the logout button is clicked.
 */
public class UserAccountLogoutClickListener extends c.a.b_2 {

    public final UserAccountActivity activity;

    public UserAccountLogoutClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void W(View v) {
        activity.logout();
    }
}
