// Stand-in for part of the Fabric SDK's settings (io.fabric.sdk.android.services.settings), which no
// registry serves; the first commit keeps its copy of those settings classes in app.model.
package app.model;

/**
 * Fabric's cache behaviour also has USE_CACHE and IGNORE_CACHE_EXPIRATION.
 */
public enum FetchPolicy {
    SKIP_CACHE_LOOKUP
}
