// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api.BillingClientImpl),
// not served by any registry. It answers on the main thread, later, as the store's service would,
// and unpaid (see BillingClient).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.billing.PurchasesUpdatedReceiver;
import app.billing.QueryRunnable;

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
        // This connects at once and always reports OK, without binding to the Play Store service
        // as the library does.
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
        // This is a fixed answer, whereas the library asks the Play Store whether it supports the
        // feature.
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponse.OK : BillingResponse.DEVELOPER_ERROR;
    }

    /** Ends cancelled unless a test set the purchase (BillingClient.setTestPurchase). */
    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The store's answer goes to the app as the library's broadcast: a response code and bundle.
        final Intent answer = new Intent().putExtra("response_code_key", testPurchase == null ? BillingResponse.USER_CANCELED : BillingResponse.OK);
        if (testPurchase != null) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(testPurchase.getOriginalJson())));
            answer.putExtra("response_bundle_key", bundle);
        }
        testPurchase = null;
        final PurchasesUpdatedReceiver receiver = new PurchasesUpdatedReceiver(this);
        final Context context = activity.getApplicationContext();
        mUiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                receiver.onReceive(context, answer);
            }
        });
        // This returns OK without opening any purchase screen, which the library would show.
        return BillingResponse.OK;
    }

    /** The user owns nothing. */
    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // This answers OK even when not connected, where the library returns SERVICE_DISCONNECTED.
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
    }

    @Override
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mUiThreadHandler.post(new QueryRunnable(this, params.getSkuType(), params.getSkusList(), listener));
    }

    /** The store lists no product, unless a test set one (BillingClient.setTestPurchase). */
    public SkuDetails.SkuDetailsResult querySkuDetailsInternal(String skuType, List<String> skuList) {
        List<SkuDetails> found = new ArrayList<>();
        SkuDetails product = testProduct;
        if (product != null && skuList.contains(product.getSku()) && product.getType().equals(skuType)) {
            found.add(product);
        }
        return new SkuDetails.SkuDetailsResult(BillingResponse.OK, found);
    }
}
