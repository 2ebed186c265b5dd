// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api), not served by any
// registry: it holds the listener that purchase results go to.
package com.android.billingclient.api;

public class BillingBroadcastManager {
    private final PurchasesUpdatedListener listener;

    BillingBroadcastManager(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public PurchasesUpdatedListener getListener() {
        return listener;
    }
}
