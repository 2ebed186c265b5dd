// Stand-in for Fabric's preference store interface (io.fabric.sdk.android.services.persistence),
// which no registry serves; the first commit names it app.prefs.PreferenceStore.
package app.prefs;

import android.content.SharedPreferences;

public interface PreferenceStore {
    SharedPreferences.Editor edit();

    /** Writes the editor's changes; true when they were taken. */
    boolean applyEdits(SharedPreferences.Editor editor);
}
