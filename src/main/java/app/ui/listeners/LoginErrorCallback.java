/*
 * On any network error from the login screen's request, ends the loading state and reports the
 * failure through the forgot-password reason handler as an unknown error.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gartaren.remotrcloud.activities.LoginActivity;
import com.gartaren.remotrcloud.models.ForgotPasswordResponseModel;

public class LoginErrorCallback implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError x) {
        // Loading is switched off first, so the screen has left its loading state before the error
        // is handled.
        activity.setLoading(false);
        LoginActivity.handleForgotPasswordReason(activity, ForgotPasswordResponseModel.Reason.ERROR_UNKNOWN);
    }
}
