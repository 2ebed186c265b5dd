/*
 * Executor task that calls start() on whatever sender the controller holds when it runs; with the
 * no-op sender this does nothing, and any exception is caught.
 */
package answers.events;

import io.fabric.sdk.android.Fabric;

public class FlushRunnable implements Runnable {
    public final AnswersController controller;

    public FlushRunnable(AnswersController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            controller.eventsSender.start();
        } catch (Exception exception) {
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }
}
