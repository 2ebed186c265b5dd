/*
 * Handles the server's answer to a purchase verification. Unless the reason is already_added, it
 * logs success, records the request's normalized price and currency with the subscription
 * repository, then requests the account info, whose answer goes to VerifySuccessListener or
 * VerifyErrorListener; both read this object's manager and listener. already_added is passed on as
 * onPurchaseCancelled.
 */
package app.billing2;

import android.os.Bundle;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.DefaultResponseModel;
import com.gartaren.remotrcloud.models.PurchaseRequestModel;

import app.network.CachingGsonGetRequest;

public class VerifyPurchaseListener implements Response.Listener<DefaultResponseModel> {
    public final SubscriptionManager manager;
    public final SubscriptionManager.SubscriptionListener listener;
    public final boolean fromRetry;
    public final PurchaseRequestModel request;

    public VerifyPurchaseListener(SubscriptionManager manager, boolean fromRetry, PurchaseRequestModel request, SubscriptionManager.SubscriptionListener listener) {
        this.manager = manager;
        this.fromRetry = fromRetry;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(DefaultResponseModel response) {
        // Comparing from the constant side means a null reason counts as a new verification, not
        // as already added.
        if (!"already_added".equals(response.getReason())) {
            Bundle bundle = new Bundle();
            bundle.putString("from_retry", fromRetry ? "true" : "false");
            manager.analytics.trackEventWithParams("purchase_verification_succeeded", bundle);

            manager.subscriptionRepository.trackPurchase(request.getPriceNormalized(), request.getCurrencyCode());

            Response.Listener<AccountInfoResponseModel> successListener = new VerifySuccessListener(this);
            Response.ErrorListener errorListener = new VerifyErrorListener(this);
            CachingGsonGetRequest<AccountInfoResponseModel> accountInfoRequest =
                    manager.requestFactory.getAccountInfo(successListener, errorListener);
            // The account info request is only queued here; its listeners run when the response
            // arrives.
            manager.requestQueue.add(accountInfoRequest);

        } else {
            if (null != listener) {
                listener.onPurchaseCancelled();
            }
        }
    }
}
