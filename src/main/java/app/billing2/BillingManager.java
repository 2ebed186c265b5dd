/*
 * Wraps each billing call in a task and sends it through runWhenConnected, which runs the task at
 * once when the client is ready, or else starts a connection whose StartConnectionListener runs it
 * once setup returns 0. The tasks read billingClient and listener from this manager when they run,
 * so both are shared state.
 */
package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Runs billing operations, starting the billing client connection first when it is not ready.
 */
public class BillingManager implements BillingProvider {
    /**
     * Gets setup results from here and from StartConnectionListener; LaunchBuyIntentTask casts it
     * to PurchasesUpdatedListener to report failed launches, so it must implement that interface
     * too.
     */
    public final BillingClientStateListener listener;
    public BillingClient billingClient;

    public BillingManager(BillingClient billingClient, BillingClientStateListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    public void checkFeature(String feature, SupportCallback callback) {
        runWhenConnected(new FeatureCheckTask(this, callback, feature));
    }

    public final void runWhenConnected(Runnable runnable) {
        try {
            if (billingClient.isReady()) {
                runnable.run();
            } else {
                billingClient.startConnection(new StartConnectionListener(this, runnable));
            }
        } catch (Exception e) {
            // Any exception from isReady, startConnection or a task run directly is reported as
            // setup code -1; a task run later from the connection callback is outside this try.
            listener.onBillingSetupFinished(-1);
        }
    }

    public void queryPurchases(String skuType, PurchasesCallback callback) {
        runWhenConnected(new QueryPurchasesTask(this, callback, skuType));
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        runWhenConnected(new LaunchBuyIntentTask(this, activity, params));
    }

    public void querySkuDetails(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        runWhenConnected(new QuerySkuDetailsTask(this, skuType, skus, listener));
    }
}
