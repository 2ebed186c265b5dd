/*
 * Immutable record of an app's identity, versions, icon and bundled Fabric kits; each final field
 * is set once by the constructor and the class has no behavior.
 */
package app.model;

import java.util.Collection;

import io.fabric.sdk.android.KitInfo;

public class AppInfo {
    public final String apiKey;
    public final String appId;
    public final AppIconInfo icon;
    public final String minSdkVersion;
    public final String name;
    public final String deviceId;
    public final String packageId;
    public final int source;
    public final String versionCode;
    public final String versionName;
    public final Collection<KitInfo> kits;

    /**
     * Most arguments are Strings and are matched by position, so keeping versionName before
     * versionCode matters; kits keeps the caller's collection reference.
     */
    public AppInfo(
            String apiKey,
            String appId,
            String versionName,
            String versionCode,
            String packageId,
            String name,
            int source,
            String minSdkVersion,
            String deviceId,
            AppIconInfo icon,
            Collection<KitInfo> kits) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.packageId = packageId;
        this.name = name;
        this.source = source;
        this.minSdkVersion = minSdkVersion;
        this.deviceId = deviceId;
        this.icon = icon;
        this.kits = kits;
    }
}
