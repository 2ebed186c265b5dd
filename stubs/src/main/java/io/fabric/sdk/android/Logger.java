// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    public boolean isLoggable(String tag, int level) {
        // Defers to android.util.Log, unlike Fabric's default logger, which compares the level
        // with its own log level.
        return Log.isLoggable(tag, level);
    }
}
