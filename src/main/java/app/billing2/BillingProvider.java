package app.billing2;

/**
 * Marker type for the billing operations a SubscriptionManager runs; BillingManager is the one
 * implementation.
 */
public interface BillingProvider {
}
