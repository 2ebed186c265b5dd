// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android;

public class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    /** Whether Fabric was started for a debuggable app: it never is. */
    public static boolean isDebuggable() {
        return false;
    }
}
