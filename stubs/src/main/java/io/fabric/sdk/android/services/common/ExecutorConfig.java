// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

/** Threads for settings loads; the stand-in loads on the caller's thread. */
public class ExecutorConfig {
}
