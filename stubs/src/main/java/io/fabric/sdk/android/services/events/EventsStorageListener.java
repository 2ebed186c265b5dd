// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.events;

public interface EventsStorageListener {
    /** A full events file was closed and waits to be sent. */
    void flush(String rolledOverFile);
}
