// Stand-in for Fabric's preference store interface (io.fabric.sdk.android.services.persistence),
// which no registry serves; the first commit names it app.prefs.PreferenceStore.
package app.prefs;

/**
 * No methods here, unlike Fabric's store, which reads, edits and saves shared preferences.
 */
public interface PreferenceStore {
}
