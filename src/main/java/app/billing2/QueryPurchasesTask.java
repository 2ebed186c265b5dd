/*
 * Looks up the owned purchases of one SKU type and always hands a result to the callback, building
 * one with no list itself when it cannot ask the client: -1 when the client is not ready and 5
 * when the type is null or empty. Owned SKUs are logged, and purchases with an empty token are
 * flagged in the log.
 */
package app.billing2;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import app.util.Log;

public class QueryPurchasesTask implements Runnable {
    public final String skuType;
    public final BillingManager billingManager;
    public final PurchasesCallback callback;

    public QueryPurchasesTask(BillingManager billingManager, PurchasesCallback callback, String skuType) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        // The callback must be a PurchaseHistoryHandler, because the delivery at the end casts it
        // to that class.
        PurchasesCallback callback = this.callback;
        BillingClient client = billingManager.billingClient;
        String skuType = this.skuType;
        Purchase.PurchasesResult result;
        if (!client.isReady()) {
            // -1 when the client is not ready, so no call to the store is made.
            result = new Purchase.PurchasesResult(-1, null);
        } else if (!TextUtils.isEmpty(skuType)) {
            Log.d("BillingClient: ", "Querying owned items, item type: " + skuType + "; history: false");
            // The client pages through the owned items and decodes them; a failure comes back as
            // its response code with no list.
            result = client.queryPurchases(skuType);
            if (result.getPurchasesList() != null) {
                for (Purchase purchase : result.getPurchasesList()) {
                    Log.d("BillingClient: ", "Sku is owned: " + purchase.getSku());
                    // Only logged: such a purchase is still passed on in the result.
                    if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                        Log.d("BillingClient: ", "BUG: empty/null token!");
                    }
                }
            }
        } else {
            Log.d("BillingClient: ", "Please provide a valid SKU type.");
            result = new Purchase.PurchasesResult(5, null);
        }
        ((PurchaseHistoryHandler) callback).onPurchasesQueried(result);
    }
}
