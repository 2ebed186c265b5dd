/*
 * ButterKnife DebouncingOnClickListener that calls execute on the credentials activity it was
 * built with. The base class ignores a click that arrives before the previous one has been
 * re-enabled, so a quick double tap runs execute only once.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity_ViewBinding;

/**
 * Sends clicks on the execute button (sign in, sign up, change password) to the activity.
 */
public class ExecuteClickListener extends DebouncingOnClickListener {
    public final UserCredentialsActivity activity;

    public ExecuteClickListener(UserCredentialsActivity_ViewBinding userCredentialsActivity_ViewBinding, UserCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.execute();
    }
}
