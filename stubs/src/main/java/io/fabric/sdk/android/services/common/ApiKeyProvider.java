// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApiKeyProvider {
    /** The manifest's meta-data "io.fabric.ApiKey", or null when the app has none. */
    public String getApiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only this key is read, whereas Fabric also looks for "com.crashlytics.ApiKey" and a
            // string resource.
            return info.metaData == null ? null : info.metaData.getString("io.fabric.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
