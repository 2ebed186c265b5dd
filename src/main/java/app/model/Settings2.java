/*
 * Immutable bundle for one settings result: a cache expiry in milliseconds plus the session,
 * limits, prompt, features and update sections.
 */
package app.model;

public class Settings2 {
    public final long cacheExpiryMillis;
    public final ServerResponse session;
    public final SettingsLimits limits;
    public final PromptSettings prompt;
    public final SettingsFeatures features;
    public final FeatureSettings updateInfo;

    /**
     * The last three arguments are accepted but not stored, so they cannot be read back from an
     * instance.
     */
    public Settings2(long cacheExpiryMillis, ServerResponse session, SettingsLimits limits, PromptSettings prompt, SettingsFeatures features, FeatureSettings updateInfo, ExtraSettings extraSettings, int firstExtra, int secondExtra) {
        this.cacheExpiryMillis = cacheExpiryMillis;
        this.session = session;
        this.limits = limits;
        this.prompt = prompt;
        this.features = features;
        this.updateInfo = updateInfo;
    }
}
