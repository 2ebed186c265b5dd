/*
 * Immutable parameter object for a settings request. It holds the API key, app and OS version
 * strings, instance id, platform name, version name, source label and a numeric installer source
 * id.
 */
package app.model;

public class SettingsRequest {
    public final String apiKey;
    public final String appBuildVersion;
    public final String appIdentifier;
    public final String appVersionName;
    public final String instanceId;
    public final String osBuildVersion;
    public final String osDisplayVersion;
    public final String platformName;
    public final String sourceLabel;
    public final int source;

    /**
     * The parameter order differs from the field order. SettingsProvider.initialize passes its
     * values by position, so reordering parameters here changes which value lands in which field.
     */
    public SettingsRequest(String apiKey, String appIdentifier, String osBuildVersion, String osDisplayVersion, String appBuildVersion, String instanceId, String appVersionName, String sourceLabel, int source, String platformName) {
        this.apiKey = apiKey;
        this.appIdentifier = appIdentifier;
        this.osBuildVersion = osBuildVersion;
        this.osDisplayVersion = osDisplayVersion;
        this.appBuildVersion = appBuildVersion;
        this.instanceId = instanceId;
        this.appVersionName = appVersionName;
        this.sourceLabel = sourceLabel;
        this.source = source;
        this.platformName = platformName;
    }
}
