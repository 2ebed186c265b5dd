/*
 * Closes the login screen once the account-info reply arrives: loading is cleared, the info is
 * stored only for a SUCCESS status, and the screen finishes in either case.
 */
package app.ui.listeners;

import com.android.volley.Response;

import com.gartaren.remotrcloud.activities.LoginActivity;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class LoginAccountInfoCallback implements Response.Listener<AccountInfoResponseModel> {

    public final LoginActivity activity;

    public LoginAccountInfoCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AccountInfoResponseModel resp) {
        activity.setLoading(false);
        if (resp.getStatus() == ResponseStatus.SUCCESS) {
            activity.accountManager.setAccountInfo(resp);
        }
        activity.finish();
        // Called right after finish so that the fade_up_in and push_up_out animations apply to
        // this exit.
        activity.overridePendingTransition(R.anim.fade_up_in, R.anim.push_up_out);
    }
}
