/*
 * Debounced Butter Knife click handler that calls UserAccountActivity.logout for each accepted
 * click; clicks landing together produce one call, and the view binding argument is ignored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

public class UserAccountLogoutClickListener extends DebouncingOnClickListener {

    public final UserAccountActivity activity;

    public UserAccountLogoutClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.logout();
    }
}
