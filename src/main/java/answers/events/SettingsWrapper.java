package answers.events;

/**
 * Holds the settings object only.
 */
public class SettingsWrapper {

    /**
     * Set once in the constructor and never changed.
     */
    public final f.a.a.a.a.f.c_2 settings;

    public SettingsWrapper(f.a.a.a.a.f.c_2 settings) {
        this.settings = settings;
    }


}
