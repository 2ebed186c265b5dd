/*
 * Implements EventTracker by formatting each call into one message and writing it at debug level
 * under the tag EventTracker; nothing else is kept or sent.
 */
package app.tracking.api;

import android.util.Log;

/**
 * Writes each event and purchase to the log.
 */
public class LoggingEventTracker implements EventTracker {
    private static final String TAG = "EventTracker";

    @Override
    public void trackEvent(String eventName) {
        String message = "Track event: " + eventName;
        Log.d(TAG, message);
    }

    @Override
    public void trackPurchase(double price, String currency) {
        String message = "Track purchase: " + price + " " + currency;
        Log.d(TAG, message);
    }
}
