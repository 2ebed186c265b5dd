/*
 * Declares the calls for reporting events, events with Bundle parameters, user properties, and
 * screen views with their Activity.
 */
package app.tracking.impl;

import android.app.Activity;
import android.os.Bundle;

public interface AnalyticsTracker {
    void trackEvent(String eventName);
    void trackEventWithParams(String eventName, Bundle params);
    void setUserProperty(String name, String value);
    void trackScreen(Activity activity, String screenName, String screenClass);
}
