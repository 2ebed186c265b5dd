/*
 * Executor task that passes a FeatureSettings value and its session id to the current sender's
 * saveSettings. The sender is read when the task runs, so the call is a no-op if the controller
 * was disabled after the task was queued.
 */
package answers.events;

import app.model.FeatureSettings;

import io.fabric.sdk.android.Fabric;

public class SessionEventRunnable implements Runnable {
    public final AnswersController controller;
    public final FeatureSettings event;
    public final String sessionId;

    public SessionEventRunnable(AnswersController controller, FeatureSettings event, String sessionId) {
        this.controller = controller;
        this.event = event;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        try {
            controller.eventsSender.saveSettings(event, sessionId);
        } catch (Exception exception) {
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }
}
