/*
 * Receives the account info that follows a successful verification: the manager's payment links
 * keep it only when its status is SUCCESS, while the subscription listener, if set, gets it
 * whatever the status.
 */
package app.billing2;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

public class VerifySuccessListener implements Response.Listener<AccountInfoResponseModel> {
    public final VerifyPurchaseListener verifyListener;

    public VerifySuccessListener(VerifyPurchaseListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    public void onResponse(AccountInfoResponseModel response) {
        AccountInfoResponseModel model = response;
        if (model.getStatus() == ResponseStatus.SUCCESS) {
            verifyListener.manager.paymentLinks.setAccountInfo(model);
        }
        if (null != verifyListener.listener) {
            verifyListener.listener.onAccountInfo(model);
        }
    }
}
