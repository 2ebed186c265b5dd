/*
 * Immutable set of four feature switches covering crash reports, update checks, analytics and
 * prompts.
 */
package app.model;

public class SettingsFeatures {
    public final boolean analyticsEnabled;
    public final boolean crashReportsEnabled;
    public final boolean promptEnabled;
    public final boolean updateCheckEnabled;

    // The second flag is accepted but not stored.
    public SettingsFeatures(boolean crashReportsEnabled, boolean ignoredFlag, boolean updateCheckEnabled, boolean analyticsEnabled, boolean promptEnabled) {
        // Fields are assigned by parameter name, so callers must pass arguments in constructor
        // order (crash, ignored, update, analytics, prompt), not field order.
        this.crashReportsEnabled = crashReportsEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.promptEnabled = promptEnabled;
        this.updateCheckEnabled = updateCheckEnabled;
    }
}
