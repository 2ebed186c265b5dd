/*
 * Reports a failed account request on the account screen. The view state switches to an error with
 * a check-internet message, and a short toast reports the request error.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.UserAccountActivity;

import id.skyegrid.skyegrid.R;

public class UserAccountRequestErrorListener implements Response.ErrorListener {

    public final UserAccountActivity activity;

    public UserAccountRequestErrorListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        activity.getString(R.string.account_request_error);
        // This error state replaces the screen's content. The success path of the account-info
        // listener brings the content back with showContent.
        activity.getViewState().showError(activity.getString(R.string.error_check_internet));
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_request_error), Toast.LENGTH_SHORT).show();
    }
}
