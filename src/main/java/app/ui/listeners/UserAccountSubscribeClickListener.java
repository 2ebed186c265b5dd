/*
 * Debounced Butter Knife click handler that passes each accepted click to
 * UserAccountActivity.onSubscribeClicked; clicks arriving together collapse into a single call,
 * and the view binding argument is unused.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity_ViewBinding;

public class UserAccountSubscribeClickListener extends DebouncingOnClickListener {

    public final UserAccountActivity activity;

    public UserAccountSubscribeClickListener(UserAccountActivity_ViewBinding activity_viewBinding, UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSubscribeClicked();
    }
}
