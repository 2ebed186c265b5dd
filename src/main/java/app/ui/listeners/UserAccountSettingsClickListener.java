/*
 * Debounced Butter Knife click handler that opens the account settings page through
 * UserAccountActivity.openAccountSettingsPage; clicks arriving together give one call, and the
 * view binding argument is unused.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

public class UserAccountSettingsClickListener extends DebouncingOnClickListener {

    public final UserAccountActivity activity;

    public UserAccountSettingsClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.openAccountSettingsPage();
    }
}
