/*
 * Volley error listener for the password change request. Whatever the error, it clears the
 * activity's loading state and then reports the failure with the unknown-error reason, so nothing
 * from the VolleyError itself reaches the user.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gartaren.remotrcloud.activities.ChangePasswordActivity;
import com.gartaren.remotrcloud.models.ChangePasswordResponseModel;

/**
 * Any network error of the password change is shown as an unknown error.
 */
public class ChangePasswordErrorCallback implements Response.ErrorListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordErrorCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Loading is turned off before the failure is reported, so the screen is no longer busy
        // when the failure shows.
        activity.setLoading(false);
        ChangePasswordActivity.onPasswordChangeFailed(activity, ChangePasswordResponseModel.Reason.ERROR_UNKNOWN);
    }
}
