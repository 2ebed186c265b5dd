// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api.BillingClientImpl),
// not served by any registry. It answers on the main thread, later, as the store's service would,
// and unpaid (see BillingClient).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClientImpl extends BillingClient {
    public final BillingBroadcastManager mBroadcastManager;
    public final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClientImpl(PurchasesUpdatedListener listener) {
        mBroadcastManager = new BillingBroadcastManager(listener);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        mUiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    @Override
    public void endConnection() {
        ready = false;
        mUiThreadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int isFeatureSupported(String feature) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        return FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature)
                ? BillingResponse.OK : BillingResponse.DEVELOPER_ERROR;
    }

    /** Ends cancelled unless a test set the purchase (BillingClient.setTestPurchase). */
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
        mUiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                PurchasesUpdatedListener listener = mBroadcastManager.getListener();
                if (purchase == null) {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                } else {
                    listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                }
            }
        });
        return BillingResponse.OK;
    }

    /** The user owns nothing. */
    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
    }

    @Override
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mUiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                SkuDetails.SkuDetailsResult result = querySkuDetailsInternal(params.getSkuType(), params.getSkusList());
                listener.onSkuDetailsResponse(result.getResponseCode(), result.getSkuDetailsList());
            }
        });
    }

    /** The store lists no product, unless a test set one (BillingClient.setTestPurchase). */
    public SkuDetails.SkuDetailsResult querySkuDetailsInternal(String skuType, List<String> skuList) {
        if (!ready) {
            return new SkuDetails.SkuDetailsResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<SkuDetails> found = new ArrayList<>();
        SkuDetails product = testProduct;
        if (product != null && skuList.contains(product.getSku()) && product.getType().equals(skuType)) {
            found.add(product);
        }
        return new SkuDetails.SkuDetailsResult(BillingResponse.OK, found);
    }
}
