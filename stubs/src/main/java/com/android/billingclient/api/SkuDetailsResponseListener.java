// Stand-in for Google Play Billing Library 1.1 (com.android.billingclient.api), not served by any registry.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
