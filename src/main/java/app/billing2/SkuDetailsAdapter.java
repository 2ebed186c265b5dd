/*
 * Turns the details of the subscription SKU monthly_12 into the manager's price fields. On a
 * non-zero code, a null list or a list without that SKU it logs purchase_product_unavailable with
 * vending info and calls showPaypalPrice; when the SKU is found it logs
 * purchase_product_available, stores currency and prices, and goes on to query owned subscriptions
 * through PurchaseHistoryHandler.
 */
package app.billing2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class SkuDetailsAdapter implements SkuDetailsResponseListener {
    public final SubscriptionSupportListener supportListener;

    public SkuDetailsAdapter(SubscriptionSupportListener supportListener) {
        this.supportListener = supportListener;
    }

    @Override
    public void onSkuDetailsResponse(int resultCode, List<SkuDetails> skuDetailsList) {
        SubscriptionManager manager = supportListener.manager;
        if (resultCode != 0 || skuDetailsList == null) {
            String reason = "Product details not found: " + resultCode;
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.trackEventWithParams("purchase_product_unavailable", bundle);

            manager.showPaypalPrice();
            return;
        }
        SkuDetails product = manager.findProduct("monthly_12", skuDetailsList);
        if (product != null) {
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.trackEventWithParams("purchase_product_available", bundle);
            // Product details exists in the list.
            manager.currencyCode = product.getPriceCurrencyCode();
            // Micros to units, e.g. 4990000 micros gives 4.99; the double division keeps the
            // fraction.
            manager.priceNormalized = (double) product.getPriceAmountMicros() / 1000000.0;
            // The price must be stored before the purchase query below, since
            // PurchaseHistoryHandler shows manager.price when no subscription is found.
            manager.price = product.getPrice();
            // We can verify for an existing and valid purchase.
            ((BillingManager) manager.billingProvider).queryPurchases("subs", new PurchaseHistoryHandler(manager));
        } else {
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.trackEventWithParams("purchase_product_unavailable", bundle);
            manager.showPaypalPrice();
        }
    }
}
