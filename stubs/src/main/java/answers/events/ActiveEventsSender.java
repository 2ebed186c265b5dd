// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import android.content.Context;

import app.model.FeatureSettings;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.ApiKeyProvider;
import io.fabric.sdk.android.services.concurrency.internal.Backoff;
import io.fabric.sdk.android.services.network.HttpRequestFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Records events to the kit's files and uploads the rolled-over files once settings name the
 * server. An event the filter accepts is skipped.
 */
public class ActiveEventsSender implements ReportController {
    public final Kit kit;
    public final Context context;
    public final EventFileStore store;
    public final ReportMetadata metadata;
    public final SessionConfig config;
    public EventFilter filter = new NoopEventFilter();
    public FileSender filesSender;

    /**
     * The executor and request factory are ignored, so nothing is scheduled: files roll over only
     * in sendPending and upload only in start, while the Answers strategy plans both on its
     * executor.
     */
    public ActiveEventsSender(Kit kit, Context context, ScheduledExecutorService executor, EventFileStore store,
            HttpRequestFactory requestFactory, ReportMetadata metadata, SessionConfig config) {
        this.kit = kit;
        this.context = context;
        this.store = store;
        this.metadata = metadata;
        this.config = config;
    }

    @Override
    public void attachListener(Events.Event event) {
        Events built = event.build(metadata);
        if (filter.accept(built)) {
            return;
        }
        try {
            store.writeEvent(built);
        } catch (IOException e) {
            return;
        }
        if (store.settings != null && store.settings.enabled) {
            config.processEvent(built);
        }
    }

    @Override
    public boolean sendPending() throws IOException {
        return store.rollFileOver();
    }

    /** Nothing is planned, so there is nothing to cancel. */
    @Override
    public void reset() {
    }

    @Override
    public void start() {
        if (filesSender == null) {
            return;
        }
        List<File> files = store.getBatchOfFilesToSend();
        if (!files.isEmpty() && filesSender.send(files)) {
            store.deleteSentFiles(files);
        }
    }

    @Override
    public void flushDatabase() {
        store.deleteAllEventsFiles();
    }

    /** Takes the analytics settings; a host, when given, replaces their upload URL. */
    @Override
    public void saveSettings(FeatureSettings settings, String host) {
        store.settings = settings;
        String url = host != null ? host : settings.name;
        Backoff exponential = new Backoff() {
            @Override
            public long getDelayMillis(int retries) {
                return 1000L << Math.min(retries, 10);
            }
        };
        filesSender = new FileSender(new EventsRequestBuilder(kit, new ApiKeyProvider().getApiKey(context), url),
                new RetryState(new io.fabric.sdk.android.services.concurrency.internal.RetryState(0,
                        new JitteredBackoff(exponential, 0.1))));
        filter = settings.maxItems > 1 ? new SamplingFilter(settings.maxItems) : new NoopEventFilter();
    }
}
