package app.tracking.api;

/**
 * Receives purchase amounts and named events; the implementation in this package only builds
 * messages.
 */
public interface EventTracker {
    void trackPurchase(double amount, String currency);

    void trackEvent(String eventName);
}
