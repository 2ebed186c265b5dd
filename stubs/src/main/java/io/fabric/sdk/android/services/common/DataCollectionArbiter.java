// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Whether the app allows crash data to be collected: the manifest's meta-data
 * "firebase_crashlytics_collection_enabled", on unless it says false.
 */
public class DataCollectionArbiter {
    private final boolean dataCollectionEnabled;

    private DataCollectionArbiter(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public static DataCollectionArbiter getInstance(Context context) {
        boolean enabled = true;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Only the manifest counts here, whereas the library also honours a value set at
                // run time and kept in its preferences.
                enabled = info.metaData.getBoolean("firebase_crashlytics_collection_enabled", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default
        }
        return new DataCollectionArbiter(enabled);
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
