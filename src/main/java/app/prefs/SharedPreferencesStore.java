/*
 * Wraps one app-private SharedPreferences file: callers get an Editor from edit(), make changes,
 * then pass it to applyEdits() to persist them.
 */
package app.prefs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import io.fabric.sdk.android.Kit;

public class SharedPreferencesStore implements PreferenceStore {

    public final Context context;
    public final String preferencesName;
    public final SharedPreferences sharedPreferences;

    public SharedPreferencesStore(Context context, String preferencesName) {
        // Throws IllegalStateException on a null context before any preferences access.
        if (context == null) {
            throw new IllegalStateException(
                    "Cannot get directory before context has been set. Call Fabric.with() first");
        }
        this.context = context;
        this.preferencesName = preferencesName;
        this.sharedPreferences = context.getSharedPreferences(this.preferencesName, 0);
    }

    /**
     * Uses the kit's fully qualified class name as the file name, giving each kit class its own
     * file.
     */
    @Deprecated
    public SharedPreferencesStore(Kit kit) {
        this(kit.context, kit.getClass().getName());
    }

    @TargetApi(9)
    public boolean applyEdits(SharedPreferences.Editor editor) {
        // The SDK level is read but not checked; apply() is always used.
        int sdkInt = Build.VERSION.SDK_INT;
        // apply() persists asynchronously without reporting failure, so the true returned is
        // unconditional.
        editor.apply();
        return true;
    }

    public SharedPreferences.Editor edit() {
        return this.sharedPreferences.edit();
    }
}
