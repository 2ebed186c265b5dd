/*
 * Butter Knife click binding that forwards a debounced click to
 * UserCredentialsActivity.backToEmail. The view binding argument is accepted but not kept; only
 * the activity is stored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity_ViewBinding;

public class UserCredentialsBackToEmailListener extends DebouncingOnClickListener {
    public final UserCredentialsActivity activity;

    public UserCredentialsBackToEmailListener(UserCredentialsActivity_ViewBinding userCredentialsActivity_ViewBinding, UserCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.backToEmail();
    }
}
