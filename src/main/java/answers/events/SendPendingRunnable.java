/*
 * Executor task that asks the controller's current sender to send pending data, ignoring the
 * result and catching any exception.
 */
package answers.events;

import io.fabric.sdk.android.Fabric;

public class SendPendingRunnable implements Runnable {
    public final AnswersController controller;

    public SendPendingRunnable(AnswersController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            controller.eventsSender.sendPending();
        } catch (Exception exception) {
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }
}
