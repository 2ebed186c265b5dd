/*
 * Button handler for a login retry dialog: only the positive button acts, turning loading on
 * before the login request is sent again; other buttons do nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.LoginActivity;

public class LoginRetryDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public LoginRetryDialogListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.setLoading(true);
            LoginActivity.sendLoginRequest(activity);
        }
    }
}
