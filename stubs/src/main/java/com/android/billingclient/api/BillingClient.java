// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api.BillingClient), which
// no registry serves. It is not a store: it answers unpaid. The user owns no purchase, the store
// lists no product and a purchase flow ends cancelled, unless a test calls setTestPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {

    public interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
    }

    private static SkuDetails testProduct;
    private static Purchase testPurchase;

    /**
     * Test hook: the store lists {@code product} (may be null) in SKU queries, and the next purchase
     * flow ends with {@code purchase} (null: cancelled). Only a test calls this.
     */
    public static void setTestPurchase(SkuDetails product, Purchase purchase) {
        testProduct = product;
        testPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract int isFeatureSupported(String feature);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new LocalBillingClient(listener);
        }
    }

    /** Answers on the main thread, later, as the store's service would. */
    private static final class LocalBillingClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean ready;

        LocalBillingClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(final BillingClientStateListener stateListener) {
            ready = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onBillingSetupFinished(BillingResponse.OK);
                }
            });
        }

        @Override
        public void endConnection() {
            ready = false;
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public int isFeatureSupported(String feature) {
            if (!ready) {
                return BillingResponse.SERVICE_DISCONNECTED;
            }
            return FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature)
                    ? BillingResponse.OK : BillingResponse.DEVELOPER_ERROR;
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) {
                return BillingResponse.SERVICE_DISCONNECTED;
            }
            if (params.getSku() == null || params.getSkuType() == null) {
                return BillingResponse.DEVELOPER_ERROR;
            }
            final Purchase purchase = testPurchase;
            testPurchase = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (purchase == null) {
                        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                    } else {
                        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                    }
                }
            });
            return BillingResponse.OK;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!ready) {
                return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
            }
            return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener skuListener) {
            final int code;
            final List<SkuDetails> found = new ArrayList<>();
            if (!ready) {
                code = BillingResponse.SERVICE_DISCONNECTED;
            } else {
                code = BillingResponse.OK;
                SkuDetails product = testProduct;
                if (product != null && params.getSkusList().contains(product.getSku())
                        && product.getType().equals(params.getSkuType())) {
                    found.add(product);
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    skuListener.onSkuDetailsResponse(code, code == BillingResponse.OK ? found : null);
                }
            });
        }
    }
}
