// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Fabric {
    private static final Logger LOGGER = new Logger();
    private static volatile boolean debuggable;

    /** Hands each kit the application context. */
    public static void with(Context context, Kit... kits) {
        Context appContext = context.getApplicationContext();
        debuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        for (Kit kit : kits) {
            kit.context = appContext;
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** Whether Fabric was started for a debuggable app. */
    public static boolean isDebuggable() {
        return debuggable;
    }
}
