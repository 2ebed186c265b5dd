package app.tracking.api;

/**
 * Both methods build a message string and then drop it, so calls have no visible effect.
 */
public class LoggingEventTracker implements EventTracker {
    @Override
    public void trackEvent(String eventName) {
        // The message is only built, it is not written anywhere.
        String message = "Track event: " + eventName;
    }

    @Override
    public void trackPurchase(double price, String currency) {
        // The price and currency are joined with no separator between them.
        String message = "Track purchase: " + price + currency;
    }
}
