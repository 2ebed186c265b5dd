/*
 * Handles a tap on the change-password control of the user-account screen, after ButterKnife's
 * debounce check. It calls the activity's changePassword. The binding argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ChangePasswordClickListener extends DebouncingOnClickListener {
    public final UserAccountActivity activity;

    public ChangePasswordClickListener(UserAccountActivity_ViewBinding target, UserAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.changePassword();
    }
}
