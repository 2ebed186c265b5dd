/*
 * Decides the next step from the subscription support check: on 0 it logs support and asks for the
 * details of the single SKU monthly_12 of type subs, with SkuDetailsAdapter taking the answer; on
 * any other code, -1 included, it logs purchase_subs_not_supported with vending info and calls
 * showPaypalPrice.
 */
package app.billing2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionSupportListener implements SupportCallback {
    public final SubscriptionManager manager;

    public SubscriptionSupportListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    public void onSupportChecked(int responseCode) {
        if (responseCode == 0) {
            manager.analytics.trackEventWithParams("purchase_subs_supported", null);
            // Subscriptions are supported.
            List<String> skus = new ArrayList<>();
            // Make sure we find a matching SKU.
            skus.add("monthly_12");
            SkuDetailsAdapter detailsListener = new SkuDetailsAdapter(this);
            ((BillingManager) manager.billingProvider).querySkuDetails("subs", skus, detailsListener);
        } else {
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.trackEventWithParams("purchase_subs_not_supported", bundle);
            manager.showPaypalPrice();
        }
    }
}
