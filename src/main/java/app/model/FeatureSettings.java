/*
 * Immutable bundle of one feature's settings: its name, cache size and timeout, retry count, item
 * limit, and on/off flags for enabling, verbosity, usage tracking, auto-update and logging.
 */
package app.model;

public class FeatureSettings {
    public final boolean autoUpdate;
    public final int cacheSize;
    public final int cacheTimeout;
    public final boolean enabled;
    public final int maxItems;
    public final String name;
    public final boolean logging;
    public final int retryCount;
    public final boolean trackUsage;
    public final boolean verbose;

    /**
     * Several arguments share a type and are bound by position, so swapping two ints or two
     * booleans compiles but stores the values in the wrong fields.
     */
    public FeatureSettings(
            String name,
            int cacheSize,
            int cacheTimeout,
            int unused,
            int retryCount,
            boolean enabled,
            boolean verbose,
            boolean trackUsage,
            boolean autoUpdate,
            int maxItems,
            boolean logging) {
        this.name = name;
        this.cacheSize = cacheSize;
        this.cacheTimeout = cacheTimeout;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.verbose = verbose;
        this.trackUsage = trackUsage;
        this.autoUpdate = autoUpdate;
        this.maxItems = maxItems;
        this.logging = logging;
    }
}
