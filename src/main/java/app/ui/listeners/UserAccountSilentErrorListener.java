/*
 * Error handler for account requests whose failure should leave the screen alone. It changes no
 * view state and shows no toast, so the screen keeps what it showed.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.UserAccountActivity;

import id.skyegrid.skyegrid.R;

public class UserAccountSilentErrorListener implements Response.ErrorListener {

    public final UserAccountActivity activity;

    public UserAccountSilentErrorListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        activity.getString(R.string.account_request_error);
    }
}
