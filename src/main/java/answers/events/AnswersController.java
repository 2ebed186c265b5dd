/*
 * Routes all event work onto one ScheduledExecutorService by wrapping each request in a Runnable
 * that reads or replaces the mutable eventsSender field. The sender starts as a NoOpEventsSender,
 * so events handed in before the enable task has run are discarded. EnableRunnable installs an
 * ActiveEventsSender and DisableRunnable swaps back to a no-op. Each task reads the sender when it
 * runs, not when it is queued, so on a single-threaded executor swaps and sends take effect in
 * submission order. Rejected submissions are caught, so callers never see a failure.
 */
package answers.events;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import app.model.FeatureSettings;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.events.EventsStorageListener;
import io.fabric.sdk.android.services.network.HttpRequestFactory;

public class AnswersController implements EventsStorageListener {

    public final Kit kit;
    public final Context context;
    public final SettingsProvider settings;
    public final ReportMetadataFactory idManager;
    public final HttpRequestFactory requestFactory;
    public final ScheduledExecutorService executor;
    public final SessionConfig config;

    /**
     * After construction this is reassigned only by EnableRunnable and DisableRunnable, which run
     * as tasks on the executor.
     */
    public ReportController eventsSender;

    public AnswersController(Kit kit, Context context, SettingsProvider settings, ReportMetadataFactory idManager, HttpRequestFactory requestFactory, ScheduledExecutorService executor, SessionConfig config) {
        this.eventsSender = new NoOpEventsSender();
        this.kit = kit;
        this.context = context;
        this.settings = settings;
        this.idManager = idManager;
        this.requestFactory = requestFactory;
        this.executor = executor;
        this.config = config;
    }

    public void sendPendingEvents() {
        executeTask(new SendPendingRunnable(this));
    }

    /**
     * Queues a FlushRunnable, which calls start() on whichever sender is current when it runs.
     */
    public void flush(String sessionId) {
        executeTask(new FlushRunnable(this));
    }

    /**
     * The event and its session id reach the current sender's saveSettings on the executor thread.
     */
    public void processEvent(FeatureSettings event, String sessionId) {
        executeTask(new SessionEventRunnable(this, event, sessionId));
    }

    /**
     * Submits a task to the executor without waiting for it.
     */
    public final void executeTask(Runnable runnable) {
        try {
            executor.submit(runnable);
        } catch (Exception exception) {
            // Can throw RejectedExecutionException if thread is over-saturated or it is shutting down;
            Fabric.getLogger().isLoggable("Answers", 6);
        }
    }

    /**
     * Replaces the current sender with a no-op one.
     */
    public void disable() {
        executeTask(new DisableRunnable(this));
    }

    /**
     * Creates an active sender backed by a new file store.
     */
    public void enable() {
        executeTask(new EnableRunnable(this));
    }

    /**
     * Sends an event either synchronously or asynchronously, optionally sending pending events afterwards.
     */
    public void sendEvent(Events.Event event, boolean synchronous, boolean flushAfter) {
        final SendEventRunnable sendEventRunnable = new SendEventRunnable(this, event, flushAfter);
        if (synchronous) {
            try {
                // get() blocks the caller until the task has finished; an interruption or
                // execution failure is caught here and not rethrown.
                executor.submit(sendEventRunnable).get();
            } catch (Exception exception) {
                Fabric.getLogger().isLoggable("Answers", 6);
            }
        } else {
            executeTask(sendEventRunnable);
        }
    }
}
