/*
 * Confirm button handler for an account-screen dialog. It closes the dialog and then starts login
 * through the manager held by the activity.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;

public class UserAccountDialogConfirmListener implements View.OnClickListener {

    public final UserAccountActivity activity;
    public final AlertDialog dialog;

    public UserAccountDialogConfirmListener(UserAccountActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from staying open while the login starts.
        dialog.dismiss();
        activity.steamManager.startLogin(activity, 1);
    }
}
