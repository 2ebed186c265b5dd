// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.events;

import java.io.IOException;

public interface EventTransform<T> {
    byte[] toBytes(T event) throws IOException;
}
