/*
 * Executor task that hands one event to the current sender and, when flushAfter is set, asks that
 * sender to send pending data right away.
 */
package answers.events;

import io.fabric.sdk.android.Fabric;

public class SendEventRunnable implements Runnable {

    public final AnswersController controller;
    public final Events.Event event;
    public final boolean flushAfter;

    public SendEventRunnable(AnswersController controller, Events.Event event, boolean flushAfter) {
        this.controller = controller;
        this.event = event;
        this.flushAfter = flushAfter;
    }

    @Override
    public void run() {
        try {
            controller.eventsSender.attachListener(event);
            if (flushAfter) {
                // Reached only after attachListener has returned, because an exception there jumps
                // to the catch; the boolean result of sendPending is ignored.
                controller.eventsSender.sendPending();
            }
        } catch (Exception exception) {
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }
}
