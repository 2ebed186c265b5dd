package app.billing2;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists owned items of one SKU type and hands the result to a PurchaseHistoryHandler, always
 * exactly once.
 */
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
        PurchasesCallback callback = this.callback;
        d.a.a.a.c_2 client = billingManager.billingClient;
        String skuType = this.skuType;
        d.a.a.a.g_2 clientImpl = (d.a.a.a.g_2) client;
        d.a.a.a.l.a_2 result;
        // Every branch of this labelled block assigns result; a failure mid-paging uses break to
        // leave with an error code and discards purchases already gathered.
        query: {
            if (!clientImpl.isReady()) {
                // -1 when the client is not ready, so no remote call is made.
                result = new d.a.a.a.l.a_2(-1, null);
            } else if (!TextUtils.isEmpty(skuType)) {
                d.a.a.b.a_2.j("BillingClient", "Querying owned items, item type: " + skuType + "; history: false");
                List<d.a.a.a.l> purchases = new ArrayList<>();
                String continuationToken = null;
                // Page through the owned items until no continuation token is returned.
                do {
                    Bundle bundle;
                    try {
                        // A null continuation token requests the first page; later calls pass the
                        // token from the previous page.
                        bundle = clientImpl.mService.a(3, clientImpl.bE.getPackageName(), skuType, continuationToken);
                    } catch (RemoteException e) {
                        d.a.a.b.a_2.k("BillingClient",
                                "Got exception trying to get purchases: " + e + "; try to reconnect");
                        // A remote failure gives -1, the same code as not ready, so callers can
                        // treat both as a lost connection.
                        result = new d.a.a.a.l.a_2(-1, null);
                        break query;
                    }
                    if (bundle == null) {
                        d.a.a.b.a_2.k("BillingClient", "queryPurchases got null owned items list");
                        // A missing bundle, missing keys, null lists and undecodable purchases all
                        // report 6.
                        result = new d.a.a.a.l.a_2(6, null);
                        break query;
                    }
                    int responseCode = d.a.a.b.a_2.a(bundle, "BillingClient");
                    if (responseCode != 0) {
                        d.a.a.b.a_2.k("BillingClient", "getPurchases() failed. Response code: " + responseCode);
                        result = new d.a.a.a.l.a_2(responseCode, null);
                        break query;
                    }
                    if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST")
                            || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                            || !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                        d.a.a.b.a_2.k("BillingClient",
                                "Bundle returned from getPurchases() doesn't contain required fields.");
                        result = new d.a.a.a.l.a_2(6, null);
                        break query;
                    }
                    ArrayList<String> skuList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    if (skuList == null) {
                        d.a.a.b.a_2.k("BillingClient", "Bundle returned from getPurchases() contains null SKUs list.");
                        result = new d.a.a.a.l.a_2(6, null);
                        break query;
                    }
                    if (purchaseDataList == null) {
                        d.a.a.b.a_2.k("BillingClient",
                                "Bundle returned from getPurchases() contains null purchases list.");
                        result = new d.a.a.a.l.a_2(6, null);
                        break query;
                    }
                    if (signatureList == null) {
                        d.a.a.b.a_2.k("BillingClient",
                                "Bundle returned from getPurchases() contains null signatures list.");
                        result = new d.a.a.a.l.a_2(6, null);
                        break query;
                    }
                    // The loop is driven by the data list's size; the SKU and signature lists are
                    // indexed with the same i, so a shorter one would throw
                    // IndexOutOfBoundsException.
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        d.a.a.b.a_2.j("BillingClient", "Sku is owned: " + skuList.get(i));
                        d.a.a.a.l purchase;
                        try {
                            purchase = new d.a.a.a.l(purchaseData, signature);
                        } catch (JSONException e) {
                            d.a.a.b.a_2.k("BillingClient", "Got an exception trying to decode the purchase: " + e);
                            result = new d.a.a.a.l.a_2(6, null);
                            break query;
                        }
                        JSONObject purchaseJson = purchase.sE;
                        // The token is looked up under "token" first, falling back to
                        // "purchaseToken"; an empty token is only logged and the purchase is still
                        // kept.
                        if (TextUtils.isEmpty(purchaseJson.optString("token", purchaseJson.optString("purchaseToken")))) {
                            d.a.a.b.a_2.k("BillingClient", "BUG: empty/null token!");
                        }
                        purchases.add(purchase);
                    }
                    continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
                    d.a.a.b.a_2.j("BillingClient", "Continuation token: " + continuationToken);
                } while (!TextUtils.isEmpty(continuationToken));
                result = new d.a.a.a.l.a_2(0, purchases);
            } else {
                d.a.a.b.a_2.k("BillingClient", "Please provide a valid SKU type.");
                // An empty or null SKU type gives 5 without contacting the service.
                result = new d.a.a.a.l.a_2(5, null);
            }
        }
        ((PurchaseHistoryHandler) callback).onPurchasesQueried(result);
    }
}
