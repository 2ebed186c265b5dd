package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

/**
 * Forwards clicks on the subscribe button to the activity.
 */
public class UserAccountSubscribeClickListener extends c.a.b_2 {

    public final UserAccountActivity activity;

    public UserAccountSubscribeClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void W(View v) {
        activity.onSubscribeClicked();
    }
}
