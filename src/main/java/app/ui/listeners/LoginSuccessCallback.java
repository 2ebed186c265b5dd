/*
 * Handles the login reply; success needs a SUCCESS status and a non-null, non-empty token, and
 * anything else, including SUCCESS with an empty token, takes the failure path.
 */
package app.ui.listeners;

import com.android.volley.Response;

import android.app.Activity;

import com.gartaren.remotrcloud.activities.LoginActivity;
import com.gartaren.remotrcloud.models.LoginResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

public class LoginSuccessCallback implements Response.Listener<LoginResponseModel> {

    public final LoginActivity activity;

    public LoginSuccessCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(LoginResponseModel resp) {
        if (resp.getStatus() == ResponseStatus.SUCCESS && resp.getToken() != null && !resp.getToken().isEmpty()) {
            // Three events are recorded: login and sign_in on analyticsTracker, then login on
            // eventTracker.
            activity.analyticsTracker.trackEvent("login");
            activity.analyticsTracker.trackEvent("sign_in");
            activity.eventTracker.trackEvent("login");
            // The token is stored together with the trimmed e-mail that was sent.
            activity.accountManager.storeCredentials(resp.getToken(),
                    activity.firstPageEditText.getText().toString().trim());
            // On this path loading stays on; the result is set to RESULT_OK before
            // LoginActivity.sendForgotPasswordRequest is called.
            activity.setResult(Activity.RESULT_OK);
            LoginActivity.sendForgotPasswordRequest(activity);
            return;
        }
        // On failure, loading is cleared and the reply's reason goes to handleLoginReason.
        activity.setLoading(false);
        LoginResponseModel.Reason reason = resp.getReason();
        LoginActivity.handleLoginReason(activity, reason);
    }
}
