/*
 * Sorts a failed verification request into three cases, each logged with from_retry as a string:
 * status 400 logs purchase_verification_fraud and calls onComplete, any other status logs
 * purchase_verification_error with the code and calls onError, and an error without a network
 * response logs error and calls onPurchaseStarted.
 */
package app.billing2;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerifyErrorResponder implements Response.ErrorListener {
    public final SubscriptionManager manager;
    public final boolean fromRetry;
    public final SubscriptionManager.SubscriptionListener listener;

    public VerifyErrorResponder(SubscriptionManager manager, boolean fromRetry, SubscriptionManager.SubscriptionListener listener) {
        this.manager = manager;
        this.fromRetry = fromRetry;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            if (error.networkResponse.statusCode == 400) {
                Bundle bundle = new Bundle();
                bundle.putString("from_retry", fromRetry ? "true" : "false");
                manager.analytics.trackEventWithParams("purchase_verification_fraud", bundle);

                // With a FraudAwareListener this onComplete shows the fraud message; the return
                // keeps the 400 case from also being logged as a generic error below.
                listener.onComplete();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("from_retry", fromRetry ? "true" : "false");
            bundle.putInt("error_code", error.networkResponse.statusCode);
            manager.analytics.trackEventWithParams("purchase_verification_error", bundle);
            listener.onError(error.networkResponse.statusCode);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from_retry", fromRetry ? "true" : "false");
            bundle.putString("error_reason", "VolleyError null");
            manager.analytics.trackEventWithParams("error", bundle);
            listener.onPurchaseStarted();
        }
    }
}
