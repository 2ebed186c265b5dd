/*
 * Handles the parsed account-info reply for the account screen. On a success status it stores the
 * reply in the activity's session, refreshes the shown account and link views and shows the
 * content. Otherwise it puts the screen in its error state and shows a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class AccountInfoListener implements Response.Listener<AccountInfoResponseModel> {

    public final UserAccountActivity activity;

    public AccountInfoListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AccountInfoResponseModel rspAccountInfo) {
        // Any status other than SUCCESS takes the error branch, including a failure reported
        // inside a reply that was delivered normally.
        if (rspAccountInfo.getStatus() == ResponseStatus.SUCCESS) {
            activity.userSession.setAccountInfo(rspAccountInfo);
            activity.updateAccountInfoFor(rspAccountInfo);
            activity.refreshSteamLinkFor();
            activity.getViewState().showContent();
        } else {
            activity.getViewState().showError(activity.getString(R.string.error_check_internet));
            activity.getString(R.string.account_response_error);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_response_error), Toast.LENGTH_SHORT).show();
        }
    }
}
