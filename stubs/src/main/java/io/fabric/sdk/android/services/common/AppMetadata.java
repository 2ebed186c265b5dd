// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** What the settings request says about the app. */
public class AppMetadata {
    public final Context context;
    public final String appId;

    public AppMetadata(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public String getInstallerPackageName() {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public String getAppIdentifier() {
        return context.getPackageName();
    }

    /** Slashes would break the settings URL, so they are dropped. */
    public String normalizeVersion(String version) {
        return version == null ? null : version.replace("/", "");
    }

    public String getAppBuildVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Integer.toString(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
