/*
 * Looks up details for a list of SKUs of one type. When the client is not ready or the type is
 * empty it answers the listener itself with -1 or 5 and no list; otherwise the client answers
 * later, after run has returned.
 */
package app.billing2;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks readiness and SKU type, then hands the actual lookup to the client, which answers the
 * listener asynchronously.
 */
public class QuerySkuDetailsTask implements Runnable {
    public final String skuType;
    public final List<String> skus;
    public final SkuDetailsResponseListener listener;
    public final BillingManager billingManager;

    public QuerySkuDetailsTask(BillingManager billingManager, String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        this.billingManager = billingManager;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public void run() {
        String skuType = this.skuType;
        List<String> skus = this.skus;
        BillingClient client = billingManager.billingClient;
        // Copies the list before any check, so later changes by the caller do not reach the query,
        // and a null list throws here even when the client is not ready.
        ArrayList<String> skuList = new ArrayList<>(skus);
        SkuDetailsResponseListener listener = this.listener;
        // Only these two error paths cast the listener to SkuDetailsAdapter; the async path
        // accepts any SkuDetailsResponseListener.
        if (!client.isReady()) {
            ((SkuDetailsAdapter) listener).onSkuDetailsResponse(-1, null);
        } else if (TextUtils.isEmpty(skuType)) {
            Log.d("BillingClient: ", "Please fix the input params. SKU type can't be empty.");
            ((SkuDetailsAdapter) listener).onSkuDetailsResponse(5, null);
        } else {
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build(), listener);
        }
    }
}
