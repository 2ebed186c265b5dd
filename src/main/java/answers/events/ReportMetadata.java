/*
 * Immutable snapshot of app and device identifiers for one report, whose text form is built on the
 * first toString call and then reused.
 */
package answers.events;

public final class ReportMetadata {
    public String cachedToString;
    public final String appBundleId;
    public final String appVersionCode;
    public final String appVersionName;
    public final String betaDeviceToken;
    public final String buildId;
    public final String deviceModel;
    public final String executionId;
    public final String installationId;
    public final Boolean limitAdTrackingEnabled;
    public final String osVersion;

    /**
     * Parameter order is appBundleId, executionId, installationId, limitAdTrackingEnabled,
     * betaDeviceToken, buildId, osVersion, deviceModel, appVersionCode, appVersionName; callers
     * must keep to it, since most of these share the type String.
     */
    public ReportMetadata(String str, String str2, String str3, Boolean bool, String str4, String str5, String str6, String str7, String str8, String str9) {
        this.appBundleId = str;
        this.executionId = str2;
        this.installationId = str3;
        this.limitAdTrackingEnabled = bool;
        this.betaDeviceToken = str4;
        this.buildId = str5;
        this.osVersion = str6;
        this.deviceModel = str7;
        this.appVersionCode = str8;
        this.appVersionName = str9;
    }

    @Override
    public String toString() {
        // Caching works because every other field is final; concurrent first calls may each build
        // the string, which gives equal results, and null fields print as null.
        if (this.cachedToString == null) {
            this.cachedToString = "appBundleId=" + this.appBundleId + ", executionId=" + this.executionId + ", installationId=" + this.installationId + ", limitAdTrackingEnabled=" + this.limitAdTrackingEnabled + ", betaDeviceToken=" + this.betaDeviceToken + ", buildId=" + this.buildId + ", osVersion=" + this.osVersion + ", deviceModel=" + this.deviceModel + ", appVersionCode=" + this.appVersionCode + ", appVersionName=" + this.appVersionName;
        }
        return this.cachedToString;
    }
}
