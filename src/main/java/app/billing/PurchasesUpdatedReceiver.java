/*
 * Receives a broadcast carrying a purchase update and passes its response code and purchases to
 * the listener held by the billing client's broadcast manager. The listener is looked up on each
 * broadcast, so the one current at receipt is used.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.util.BillingHelper;

import app.billing2.SubscriptionManager;

import java.util.List;

public class PurchasesUpdatedReceiver extends BroadcastReceiver {

  public final BillingClientImpl billingClient;

  public PurchasesUpdatedReceiver(BillingClientImpl client) {
    this.billingClient = client;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    PurchasesUpdatedListener listener = billingClient.mBroadcastManager.getListener();
    if (listener == null) {
      BillingHelper.logWarn(
          "BillingClient", "PurchasesUpdatedListener is null - no way to return the response.");
      return;
    }

    // When the intent has no response code extra, 6 is passed on as the code.
    int responseCode = intent.getIntExtra("response_code_key", 6);

    // The listener must be a SubscriptionManager; the cast below throws for any other listener
    // type.
    List<Purchase> purchases =
        BillingHelper.extractPurchases(
            intent.getBundleExtra("response_bundle_key"));
    ((SubscriptionManager)listener).onPurchasesUpdated(responseCode, purchases);
  }
}
