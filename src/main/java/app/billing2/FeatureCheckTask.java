package app.billing2;

/**
 * Checks whether the billing client supports a feature.
 */
public class FeatureCheckTask implements Runnable {
    public final String feature;
    public final BillingManager billingManager;
    public final SupportCallback callback;

    public FeatureCheckTask(BillingManager billingManager, SupportCallback callback, String feature) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void run() {
        // The result code defaults to -1 and is only replaced when the client is ready, so a
        // disconnected client reports -1.
        SupportCallback callback = this.callback;
        d.a.a.a.c_2 client = billingManager.billingClient;
        String feature = this.feature;
        d.a.a.a.g_2 clientImpl = (d.a.a.a.g_2) client;
        boolean ready = clientImpl.isReady();
        int responseCode = -1;
        if (ready) {
            switch (feature) {
                case "subscriptions":
                    // 0 means supported and -2 means not supported; the flag is read from the
                    // client rather than queried here.
                    responseCode = clientImpl.cE ? 0 : -2;
                    break;
                case "subscriptionsUpdate":
                    responseCode = clientImpl.dE ? 0 : -2;
                    break;
                case "inAppItemsOnVr":
                    responseCode = clientImpl.M("inapp");
                    break;
                case "subscriptionsOnVr":
                    responseCode = clientImpl.M("subs");
                    break;
                // Any other feature name yields 5 after logging.
                default:
                    d.a.a.b.a_2.k("BillingClient", "Unsupported feature: " + feature);
                    responseCode = 5;
                    break;
            }
        }
        ((SubscriptionSupportListener) callback).onSupportChecked(responseCode);
    }
}
