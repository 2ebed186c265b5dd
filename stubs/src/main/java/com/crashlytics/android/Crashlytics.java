// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry serves. The app
// calls it without ever starting Fabric, so it never throws and sends nothing: breadcrumbs and
// non-fatal reports go to logcat only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w("CrashlyticsCore", "Crashlytics is ignoring a request to log a null exception.");
        } else {
            Log.w("CrashlyticsCore", "Non-fatal exception", throwable);
        }
    }
}
