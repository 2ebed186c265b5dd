/*
 * Debounced Butter Knife click handler that hands each accepted click to
 * UserAccountActivity.linkOrUnlinkSteamAccount; clicks arriving together collapse into one call,
 * and the view binding argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

public class UserAccountLinkClickListener extends DebouncingOnClickListener {

    public final UserAccountActivity activity;

    public UserAccountLinkClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.linkOrUnlinkSteamAccount();
    }
}
