// Stand-in for Crashlytics (com.crashlytics.android.CrashlyticsInitProvider), which no registry
// serves. The app declares no such provider; only its check type is used.
package com.crashlytics.android;

import android.content.Context;

public class CrashlyticsInitProvider {
    /** Decides whether Crashlytics may start for this app. */
    public interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }
}
