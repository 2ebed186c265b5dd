package app.model;

/**
 * Keeps only the per-session report cap and the cache lifetime in seconds.
 */
public class SettingsLimits {
    public final int cacheTtlSeconds;
    public final int maxReportsPerSession;

    // Only the third and the last value are kept.
    public SettingsLimits(int firstLimit, int secondLimit, int maxReportsPerSession, int fourthLimit, int fifthLimit, boolean limitFlag, int cacheTtlSeconds) {
        this.maxReportsPerSession = maxReportsPerSession;
        this.cacheTtlSeconds = cacheTtlSeconds;
    }
}
