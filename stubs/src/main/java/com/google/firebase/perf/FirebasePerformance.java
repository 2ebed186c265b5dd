// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry
// serves. It needs no Firebase app and sends nothing: a trace writes its duration to the log.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.Map;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    /** The attributes given to every trace (none are set here). */
    public Map<String, String> getAttributes() {
        // Always a new empty map, unlike the library, which returns the attributes set with
        // putAttribute.
        return new HashMap<>();
    }
}
