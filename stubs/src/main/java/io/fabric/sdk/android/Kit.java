// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android;

import android.content.Context;

/** One part of the SDK; starting Fabric would give it its context. */
public abstract class Kit {
    public Context context;

    public abstract String getVersion();
}
