// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api), not served by any registry.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
