/*
 * Butter Knife click binding that forwards a debounced click to
 * UserCredentialsActivity.backToWelcome. Only the activity is stored; the view binding argument is
 * ignored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity_ViewBinding;

public class UserCredentialsBackToWelcomeListener extends DebouncingOnClickListener {
    public final UserCredentialsActivity activity;

    public UserCredentialsBackToWelcomeListener(UserCredentialsActivity_ViewBinding userCredentialsActivity_ViewBinding, UserCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.backToWelcome();
    }
}
