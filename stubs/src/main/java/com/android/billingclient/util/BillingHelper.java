// Stand-in for Google Play Billing Library 1.1's helper (com.android.billingclient.util), not served
// by any registry: logging and reading purchases out of a store response bundle.
package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BillingHelper {

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The purchases of a response bundle (INAPP_PURCHASE_DATA_LIST with INAPP_DATA_SIGNATURE_LIST), or
     * null when it holds none or one can't be read.
     */
    public static List<Purchase> extractPurchases(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        List<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : null));
            } catch (JSONException e) {
                logWarn("BillingHelper", "Got an exception trying to decode the purchase: " + e);
                return null;
            }
        }
        return purchases;
    }
}
