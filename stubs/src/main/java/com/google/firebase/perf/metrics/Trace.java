// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase.perf.metrics), which no
// registry serves: it times start to stop and writes the result to the log, sending nothing.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private final String name;
    private long startMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        // A second call restarts the timing, unlike the library, which ignores a start on a trace
        // already started.
        startMillis = SystemClock.elapsedRealtime();
    }

    /** A stop without a start is ignored, as the library does. */
    public void stop() {
        if (startMillis < 0) {
            return;
        }
        Log.d("FirebasePerformance", "Trace " + name + ": " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        startMillis = -1;
    }
}
