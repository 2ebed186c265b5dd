package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.util.Log;

/**
 * Starts the buy flow for the given params; every failure is reported to the purchases listener
 * with a response code instead of being thrown.
 */
public class LaunchBuyIntentTask implements Runnable {
    public final BillingFlowParams params;
    public final Activity activity;
    public final BillingManager billingManager;

    public LaunchBuyIntentTask(BillingManager billingManager, Activity activity, BillingFlowParams params) {
        this.billingManager = billingManager;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Nothing is reported when the activity is already destroyed, since no flow could be shown
        // on it.
        if (activity.isDestroyed()) return;
        BillingClient client = billingManager.billingClient;
        Activity activity = this.activity;
        BillingFlowParams params = this.params;
        if (!client.isReady()) {
            report(-1);
        } else {
            String skuType = params.getSkuType();
            String sku = params.getSku();
            if (sku == null) {
                Log.d("BillingClient: ", "Please fix the input params. SKU can't be null.");
                // Null SKU or SKU type is rejected with 5 before any capability check.
                report(5);
            } else if (skuType == null) {
                Log.d("BillingClient: ", "Please fix the input params. SkuType can't be null.");
                report(5);
            } else if (skuType.equals("subs") && client.isFeatureSupported("subscriptions") != 0) {
                Log.d("BillingClient: ", "Current client doesn't support subscriptions.");
                report(-2);
            } else {
                Log.d("BillingClient: ", "Constructing buy intent for " + sku + ", item type: " + skuType);
                // On success the store's purchase screen is shown and its outcome arrives through
                // the purchases listener.
                int responseCode = client.launchBillingFlow(activity, params);
                if (responseCode != 0) {
                    Log.d("BillingClient: ", "Unable to buy item, Error response code: " + responseCode);
                    report(responseCode);
                }
            }
        }
    }

    /** Hands a failed launch to the listener that receives purchase updates (the SubscriptionManager). */
    public final void report(int responseCode) {
        ((PurchasesUpdatedListener) billingManager.listener).onPurchasesUpdated(responseCode, null);
    }
}
