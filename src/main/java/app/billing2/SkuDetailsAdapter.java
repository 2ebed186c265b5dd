package app.billing2;

import android.os.Bundle;

import java.util.List;

/**
 * Receives the subscription SKU details, stores price data and moves on to checking owned
 * purchases.
 */
public class SkuDetailsAdapter implements d.a.a.a.o {
    public final SubscriptionSupportListener supportListener;

    public SkuDetailsAdapter(SubscriptionSupportListener supportListener) {
        this.supportListener = supportListener;
    }

    public void onSkuDetailsResponse(int resultCode, List<d.a.a.a.n> skuDetailsList) {
        SubscriptionManager manager = supportListener.manager;
        // A failed code or a null list falls back to showing the PayPal price.
        if (resultCode != 0 || skuDetailsList == null) {
            String reason = "Product details not found: " + resultCode;
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.logEvent("purchase_product_unavailable", bundle);

            manager.showPaypalPrice();
            return;
        }
        d.a.a.a.n product = manager.findProduct("monthly_12", skuDetailsList);
        if (product != null) {
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.logEvent("purchase_product_available", bundle);
            // Product details exists in the list.
            manager.currencyCode = product.sE.optString("price_currency_code");
            // Micros become units: 4990000 micros gives 4.99.
            manager.priceNormalized = (double) product.sE.optLong("price_amount_micros") / 1000000.0;
            manager.price = product.sE.optString("price");
            // We can verify for an existing and valid purchase.
            ((BillingManager) manager.billingClient).queryPurchases("subs", new PurchaseHistoryHandler(manager));
        } else {
            Bundle bundle = new Bundle();
            manager.addVendingInfo(bundle);
            manager.analytics.logEvent("purchase_product_unavailable", bundle);
            manager.showPaypalPrice();
        }
    }
}
