/*
 * Click handler on the account screen that passes the click to the activity's
 * openSubscriptionsFor, which decides what opens.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;

public class UserAccountRefreshClickListener implements View.OnClickListener {

    public final UserAccountActivity activity;

    public UserAccountRefreshClickListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSubscriptionsFor();
    }
}
