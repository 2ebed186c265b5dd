/*
 * Completes a register request for the email captured at construction. The server reply leads
 * either to stored credentials plus tracking or to a reported reason.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.RegisterActivity;
import com.gartaren.remotrcloud.activities.ThankYouActivity;
import com.gartaren.remotrcloud.models.RegisterResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

/**
 * Handles the register reply: stores credentials and opens the thank-you screen on success (its
 * answer, request code 2, closes the register screen), otherwise reports the reason.
 */
public class RegisterResponseCallback implements Response.Listener<RegisterResponseModel> {
    public final RegisterActivity owner;
    public final String email;

    public RegisterResponseCallback(RegisterActivity registerActivity, String str) {
        this.owner = registerActivity;
        this.email = str;
    }

    @Override
    public void onResponse(RegisterResponseModel registerResponseModel) {
        // Runs before either branch, so the loading state is cleared on success and on failure
        // alike.
        this.owner.setLoading(false);
        // Success needs SUCCESS status and a non-empty token. Example: SUCCESS with an empty token
        // counts as a failure and reports whatever reason the reply carries.
        if (registerResponseModel.getStatus() != ResponseStatus.SUCCESS || registerResponseModel.getToken() == null || registerResponseModel.getToken().isEmpty()) {
            RegisterActivity.reportRegisterReason(this.owner, registerResponseModel.getReason());
            return;
        }
        this.owner.accountManager.storeCredentials(registerResponseModel.getToken(), this.email);
        this.owner.analyticsTracker.trackEvent("sign_up");
        this.owner.eventTracker.trackEvent("sign_up");
        // The OK result is set before the thank-you screen starts, so it is already in place when
        // this screen later finishes.
        this.owner.setResult(Activity.RESULT_OK);
        this.owner.startActivityForResult(new Intent(this.owner, ThankYouActivity.class), 2);
    }
}
