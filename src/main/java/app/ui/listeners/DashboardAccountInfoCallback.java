/*
 * Volley listener for the dashboard's account request that stores the returned account info on the
 * activity's account manager, but only when the response reports success.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.ActionBarActivity;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

public class DashboardAccountInfoCallback implements Response.Listener {
    public final DashboardActivity activity;

    public DashboardAccountInfoCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Unchecked cast: a response of any other type throws ClassCastException. Any status other
        // than SUCCESS leaves the stored account info unchanged.
        AccountInfoResponseModel accountInfo = (AccountInfoResponseModel) response;
        if (accountInfo.getStatus() == ResponseStatus.SUCCESS) {
            ((ActionBarActivity) activity).accountManager.setAccountInfo(accountInfo);
        }
    }
}
