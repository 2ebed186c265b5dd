/*
 * On a Volley error, clears loading and closes the login screen with the fade_up_in and
 * push_up_out animations, storing no account info.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gartaren.remotrcloud.activities.LoginActivity;

import id.skyegrid.skyegrid.R;

public class LoginFinishCallback implements Response.ErrorListener {

    public final LoginActivity activity;

    public LoginFinishCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoading(false);
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_up_in, R.anim.push_up_out);
    }
}
