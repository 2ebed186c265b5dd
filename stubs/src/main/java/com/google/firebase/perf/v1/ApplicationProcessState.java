// Stand-in for the Firebase Performance protos (com.google.firebase.perf.v1), which no registry
// serves: the fields and members the first commit's perf.metrics.events code reads.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
