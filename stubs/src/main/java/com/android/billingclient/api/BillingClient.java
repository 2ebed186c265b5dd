// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api.BillingClient), which
// no registry serves. It is not a store: it answers unpaid. The user owns no purchase, the store
// lists no product and a purchase flow ends cancelled, unless a test calls setTestPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    public interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    static SkuDetails testProduct;
    static Purchase testPurchase;

    /**
     * Test hook: the store lists {@code product} (may be null) in SKU queries until the next call,
     * and the next purchase flow ends with {@code purchase} (null: cancelled). Only a test calls this.
     */
    public static void setTestPurchase(SkuDetails product, Purchase purchase) {
        testProduct = product;
        testPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored and never checked.
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract int isFeatureSupported(String feature);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // This builds without checks, while the library's build throws
            // IllegalArgumentException when the context or listener is missing.
            return new BillingClientImpl(listener);
        }
    }
}
