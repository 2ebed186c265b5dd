/*
 * Asks the billing client whether a feature is supported and passes the response code to the
 * callback, sending -1 without asking when the client is not ready.
 */
package app.billing2;

import com.android.billingclient.api.BillingClient;

/**
 * Checks whether the billing client supports a feature.
 */
public class FeatureCheckTask implements Runnable {
    public final String feature;
    public final BillingManager billingManager;
    public final SupportCallback callback;

    public FeatureCheckTask(BillingManager billingManager, SupportCallback callback, String feature) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void run() {
        // The callback gets a code in every case; it must be a SubscriptionSupportListener, since
        // SupportCallback declares no method to call and any other type fails the cast.
        SupportCallback callback = this.callback;
        BillingClient client = billingManager.billingClient;
        int responseCode = -1;
        if (client.isReady()) {
            // 0 means supported, -2 not supported; an unknown feature name yields 5.
            responseCode = client.isFeatureSupported(feature);
        }
        ((SubscriptionSupportListener) callback).onSupportChecked(responseCode);
    }
}
