/*
 * Executor task that replaces the controller's sender with a no-op before it calls flushDatabase
 * on the old sender. Events queued after the swap are therefore discarded, and a failure is caught
 * and goes only to the logger check.
 */
package answers.events;

import io.fabric.sdk.android.Fabric;

public class DisableRunnable implements Runnable {
    public final AnswersController controller;

    public DisableRunnable(AnswersController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            ReportController current = controller.eventsSender;
            controller.eventsSender = new NoOpEventsSender();
            current.flushDatabase();
        } catch (Exception exception) {
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }
}
