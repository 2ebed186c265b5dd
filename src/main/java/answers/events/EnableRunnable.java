/*
 * Executor task that builds an ActiveEventsSender from the controller's kit, context, executor,
 * request factory and config, together with freshly read report metadata and a new file store. It
 * then installs that sender as the controller's current one.
 */
package answers.events;

import io.fabric.sdk.android.Fabric;

public class EnableRunnable implements Runnable {
    public final AnswersController controller;

    public EnableRunnable(AnswersController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            final ReportMetadata reportMetadata = controller.idManager.getMetadata();
            final EventFileStore eventFileStore = controller.settings.createFileStore();
            // The store is linked back to the controller, which implements EventsStorageListener,
            // before the new sender is published.
            eventFileStore.attachController(controller);
            controller.eventsSender = new ActiveEventsSender(
                controller.kit, controller.context, controller.executor, eventFileStore,
                controller.requestFactory, reportMetadata, controller.config);
        } catch (Exception exception) {
            // If any step throws, the field is not assigned and the previous sender stays in
            // place.
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }
}
