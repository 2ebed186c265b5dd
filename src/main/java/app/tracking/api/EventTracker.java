package app.tracking.api;

/**
 * Receives purchase amounts and named events.
 */
public interface EventTracker {
    void trackPurchase(double amount, String currency);

    void trackEvent(String eventName);
}
