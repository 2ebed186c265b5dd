/*
 * Extends file roll-over handling with operations for taking events, applying feature settings
 * with a string, flushing and starting.
 */
package answers.events;

import app.model.FeatureSettings;

import io.fabric.sdk.android.services.events.FileRollOverManager;

public interface ReportController extends FileRollOverManager {
    void attachListener(Events.Event event);

    void flushDatabase();

    void saveSettings(FeatureSettings featureSettings, String str);

    void start();
}
