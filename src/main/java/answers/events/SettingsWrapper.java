/*
 * Holds a PreferenceStore reference for other code to reach and adds no behaviour of its own.
 */
package answers.events;

import app.prefs.PreferenceStore;

public class SettingsWrapper {

    public final PreferenceStore settings;

    public SettingsWrapper(PreferenceStore settings) {
        this.settings = settings;
    }


}
