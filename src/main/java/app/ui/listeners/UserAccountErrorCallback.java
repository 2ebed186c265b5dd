/*
 * Error listener for a user account request whose handler has an empty body, so a failed request
 * leaves the screen unchanged and logs nothing.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gartaren.remotrcloud.activities.UserAccountActivity;

public class UserAccountErrorCallback implements Response.ErrorListener {
    public UserAccountErrorCallback(UserAccountActivity activity) {
    }

    @Override
    public void onErrorResponse(final VolleyError x) {

    }
}
