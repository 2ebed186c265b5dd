/*
 * Reports a failed paywall request in two ways: the activity's status view switches to an error
 * with a check-internet message, and a short toast reports the request error.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.PaywallActivity;

import id.skyegrid.skyegrid.R;

public class PaywallRequestErrorListener implements Response.ErrorListener {

    public final PaywallActivity activity;

    public PaywallRequestErrorListener(PaywallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        activity.getString(R.string.account_request_error);
        activity.getStatusView().showError(activity.getString(R.string.error_check_internet));
        // The application context keeps the toast from holding on to the activity.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_request_error), Toast.LENGTH_SHORT).show();
    }
}
