// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android;

/** The name and version of one kit, as sent with the app's settings (no caller reads them). */
public class KitInfo {
}
