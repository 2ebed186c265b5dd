package app.billing2;

import android.app.Activity;

import java.util.List;

/**
 * Runs billing operations, starting the billing client connection first when it is not ready.
 */
public class BillingManager implements BillingOperations {
    public final d.a.a.a.h_2 listener;
    public d.a.a.a.c_2 billingClient;

    public BillingManager(d.a.a.a.c_2 billingClient, d.a.a.a.h_2 listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    public void checkFeature(String feature, SupportCallback callback) {
        runWhenConnected(new FeatureCheckTask(this, callback, feature));
    }

    /**
     * Runs the task now if ready, or after connecting; any exception from either path is reported
     * as -1 to the listener.
     */
    public final void runWhenConnected(Runnable runnable) {
        try {
            if (billingClient.isReady()) {
                runnable.run();
            } else {
                // Each call while disconnected starts its own connection attempt with its own
                // task.
                billingClient.a(new StartConnectionListener(this, runnable));
            }
        } catch (Exception e) {
            listener.b(-1);
        }
    }

    public void queryPurchases(String skuType, PurchasesCallback callback) {
        runWhenConnected(new QueryPurchasesTask(this, callback, skuType));
    }

    public void launchBillingFlow(Activity activity, d.a.a.a.i_2 params) {
        runWhenConnected(new LaunchBuyIntentTask(this, activity, params));
    }

    public void querySkuDetails(String skuType, List<String> skus, d.a.a.a.o listener) {
        runWhenConnected(new QuerySkuDetailsTask(this, skuType, skus, listener));
    }
}
