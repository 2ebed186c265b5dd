package app.billing2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Checks readiness and SKU type, then hands the actual lookup to the client's executor.
 */
public class QuerySkuDetailsTask implements Runnable {
    public final String skuType;
    public final List skus;
    public final d.a.a.a.o listener;
    public final BillingManager billingManager;

    public QuerySkuDetailsTask(BillingManager billingManager, String skuType, List skus, d.a.a.a.o listener) {
        this.billingManager = billingManager;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public void run() {
        String skuType = this.skuType;
        List skus = this.skus;
        d.a.a.a.c_2 client = billingManager.billingClient;
        // The SKU list is copied here, so later changes to the caller's list do not reach the
        // query.
        ArrayList skuList = new ArrayList<>(skus);
        d.a.a.a.o listener = this.listener;
        d.a.a.a.g_2 clientImpl = (d.a.a.a.g_2) client;
        if (!clientImpl.isReady()) {
            ((SkuDetailsAdapter) listener).onSkuDetailsResponse(-1, null);
        } else if (TextUtils.isEmpty(skuType)) {
            d.a.a.b.a_2.k("BillingClient", "Please fix the input params. SKU type can't be empty.");
            ((SkuDetailsAdapter) listener).onSkuDetailsResponse(5, null);
        } else {
            d.a.a.a.f_2 queryTask = new d.a.a.a.f_2(clientImpl, skuType, skuList, this.listener);
            // The executor is created lazily on first use.
            if (clientImpl.fE == null) {
                // The pool is created once on first query and reused; this check is not
                // synchronized.
                clientImpl.fE = Executors.newFixedThreadPool(d.a.a.b.a_2.uE);
            }
            clientImpl.fE.submit(queryTask);
        }
    }
}
