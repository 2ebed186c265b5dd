package app.tracking.impl;

import android.app.Activity;
import android.os.Bundle;

/**
 * Every method here only builds a message string and discards it, so no event, screen or user
 * property is recorded anywhere.
 */
public class LogAnalyticsTracker implements AnalyticsTracker {
    @Override
    public void trackEventWithParams(String eventName, Bundle params) {
        // The messages are only built, they are not written anywhere.
        String message = "Track event: '" + eventName + "', bundle params: " + params;
    }

    @Override
    public void trackEvent(String eventName) {
        // The opening quote around the event name is never closed in this message.
        String message = "Track event: '" + eventName + ", without params";
    }

    @Override
    public void trackScreen(Activity activity, String screenName, String screenClass) {
        String message = "Track screen " + screenName;
    }

    @Override
    public void setUserProperty(String name, String value) {
        String message = "Set user property " + name + " to " + value;
    }
}
