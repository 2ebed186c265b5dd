/*
 * Click handler for a view in an account-screen dialog that closes the dialog it was built with.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.UserAccountActivity;

public class DialogDismissListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each dialog needs its own listener instance.
     */
    public final AlertDialog dialog;

    @SuppressWarnings("unused")
    public DialogDismissListener(UserAccountActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
