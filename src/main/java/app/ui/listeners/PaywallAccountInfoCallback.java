/*
 * Handles the account info response for the paywall screen. A SUCCESS status stores the account,
 * lets the activity apply it, and switches the status view to its content. Any other status shows
 * the check-internet error in the status view and a short toast with the account error text.
 */
package app.ui.listeners;

import com.android.volley.Response;

import android.widget.Toast;

import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class PaywallAccountInfoCallback implements Response.Listener<AccountInfoResponseModel> {
    public final PaywallActivity activity;

    public PaywallAccountInfoCallback(PaywallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AccountInfoResponseModel account) {
        // Only the exact SUCCESS value counts, so every other status, including null, takes the
        // error branch.
        if (account.getStatus() == ResponseStatus.SUCCESS) {
            // The account is saved to the shared store before the activity handles it and before
            // the content is shown.
            activity.accountStore.setAccountInfo(account);
            PaywallActivity.handleAccountInfo(activity, account);
            PaywallActivity.getStatusView(activity).showContent();
        } else {
            PaywallActivity.getStatusView(activity).showError(activity.getString(R.string.error_check_internet));
            activity.getString(R.string.account_response_error);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_response_error), Toast.LENGTH_SHORT).show();
        }
    }
}
