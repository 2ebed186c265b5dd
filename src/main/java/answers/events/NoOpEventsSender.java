/*
 * A sender that accepts every call and does nothing, serving as the controller's initial and
 * disabled state; sendPending always returns false.
 */
package answers.events;

import app.model.FeatureSettings;

import java.io.IOException;

public class NoOpEventsSender implements ReportController {
    @Override
    public void reset() {
    }

    @Override
    public void attachListener(Events.Event event) {
    }

    @Override
    public void saveSettings(FeatureSettings event, String sessionId) {
    }

    @Override
    public void flushDatabase() {
    }

    @Override
    public void start() {
    }

    @Override
    public boolean sendPending() throws IOException {
        return false;
    }
}
