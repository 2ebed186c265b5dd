/*
 * Maps every Volley error on the login request to ERROR_UNKNOWN: loading is cleared and that
 * reason goes to handleLoginReason, whatever caused the error.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gartaren.remotrcloud.activities.LoginActivity;
import com.gartaren.remotrcloud.models.LoginResponseModel;

public class LoginErrorCallback2 implements Response.ErrorListener {

    public final LoginActivity activity;

    public LoginErrorCallback2(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoading(false);
        LoginActivity.handleLoginReason(activity, LoginResponseModel.Reason.ERROR_UNKNOWN);
    }
}
