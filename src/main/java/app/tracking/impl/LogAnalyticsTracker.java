/*
 * Implements AnalyticsTracker by writing each call as one debug log line under the tag Analytics;
 * nothing is sent anywhere else.
 */
package app.tracking.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Writes every event, screen and user property to the log.
 */
public class LogAnalyticsTracker implements AnalyticsTracker {
    private static final String TAG = "Analytics";

    @Override
    public void trackEventWithParams(String eventName, Bundle params) {
        // The Bundle is added to the message through its string form.
        String message = "Track event: '" + eventName + "', bundle params: " + params;
        Log.d(TAG, message);
    }

    @Override
    public void trackEvent(String eventName) {
        String message = "Track event: '" + eventName + "', without params";
        Log.d(TAG, message);
    }

    @Override
    public void trackScreen(Activity activity, String screenName, String screenClass) {
        // Only the screen name is logged; the Activity and screen class are not used.
        String message = "Track screen " + screenName;
        Log.d(TAG, message);
    }

    @Override
    public void setUserProperty(String name, String value) {
        String message = "Set user property " + name + " to " + value;
        Log.d(TAG, message);
    }
}
