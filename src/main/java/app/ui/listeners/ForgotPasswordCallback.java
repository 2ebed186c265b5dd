/*
 * Handles the reply to a password-reset request on the login screen: loading is switched off first
 * for every reply, a SUCCESS status shows the reset_email_sent toast and stops, and any other
 * status passes the reply's reason to LoginActivity.handleForgotPasswordReason.
 */
package app.ui.listeners;

import com.android.volley.Response;

import android.widget.Toast;

import com.gartaren.remotrcloud.activities.LoginActivity;
import com.gartaren.remotrcloud.models.ForgotPasswordResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class ForgotPasswordCallback implements Response.Listener<ForgotPasswordResponseModel> {

    public final LoginActivity activity;

    public ForgotPasswordCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ForgotPasswordResponseModel resp) {
        activity.setLoading(false);
        if (resp.getStatus() == ResponseStatus.SUCCESS) {
            Toast.makeText(activity, R.string.reset_email_sent, Toast.LENGTH_LONG).show();
            return;
        }
        ForgotPasswordResponseModel.Reason reason = resp.getReason();
        LoginActivity.handleForgotPasswordReason(activity, reason);
    }
}
