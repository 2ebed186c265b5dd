/*
 * Confirm button of the user account dialog: asks steamManager to unlink the Steam account,
 * refreshes the activity's Steam link display, then closes the dialog.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;

public class UserAccountConfirmListener implements View.OnClickListener {
    public final UserAccountActivity activity;
    public final AlertDialog dialog;

    public UserAccountConfirmListener(UserAccountActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.steamManager.unlinkSteamAccount(activity);
        // The refresh runs after the unlink call returns and before the dialog closes.
        UserAccountActivity.refreshSteamLinkFor(activity);
        dialog.dismiss();
    }
}
