package app.billing2;

import com.android.billingclient.api.Purchase;

import com.gartaren.remotrcloud.models.PurchaseRequestModel;

/**
 * Looks for an owned "monthly_12" subscription and sends it for verification.
 */
public class PurchaseHistoryHandler implements PurchasesCallback {
    public final SubscriptionManager manager;

    public PurchaseHistoryHandler(SubscriptionManager manager) {
        this.manager = manager;
    }

    public void onPurchasesQueried(Purchase.PurchasesResult result) {
        // Check for subscriptions.
        if (result.getResponseCode() == 0) {
            Purchase purchase = manager.findPurchase("monthly_12", result.getPurchasesList(), true);

            if (purchase != null) {
                // A matching subscription was found, so send it for verification.
                PurchaseRequestModel request = manager.toPurchaseRequest(purchase);
                manager.sendVerification(request, new PurchaseFlowListener(this), true);
                return;
            }
        }
        // No subscription was found, so show the price.
        manager.showPrice(manager.price);
    }
}
