// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.events;

import java.io.IOException;

public interface FileRollOverManager {
    /** Cancels a planned roll-over. */
    void reset();

    /** Closes the current events file so it can be sent; true when there was one. */
    boolean sendPending() throws IOException;
}
