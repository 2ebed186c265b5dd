package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

/**
 * Opens the account settings page when its button is clicked.
 */
public class UserAccountSettingsClickListener extends c.a.b_2 {

    public final UserAccountActivity activity;

    public UserAccountSettingsClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void W(View v) {
        activity.openAccountSettingsPage();
    }
}
