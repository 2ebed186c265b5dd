/*
 * Handles the affiliate-info reply on the account screen. On success it records the returned user
 * id as the affiliate id and calls copyReflinksToClipboard. Otherwise it shows the error state and
 * a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.models.AffiliateInfoResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

public class UserAffiliateInfoListener implements Response.Listener<AffiliateInfoResponseModel> {

    public final UserAccountActivity activity;

    public UserAffiliateInfoListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AffiliateInfoResponseModel rspAffiliateInfo) {
        if (rspAffiliateInfo.getStatus() == ResponseStatus.SUCCESS) {
            // Set before copying, because the copy call takes no arguments and works from the
            // activity's state.
            activity.setAffiliateIdFor(rspAffiliateInfo.getUserId());
            activity.copyReflinksToClipboard();
        } else {
            activity.getViewState().showError(activity.getString(R.string.error_check_internet));
            activity.getString(R.string.account_response_error);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_response_error), Toast.LENGTH_SHORT).show();
        }
    }
}
