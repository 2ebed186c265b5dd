/*
 * Stores Answers events in files through the Fabric events file manager, with a per-file byte cap
 * taken from feature settings once they are assigned.
 */
package answers.events;

import android.content.Context;

import app.model.FeatureSettings;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;
import io.fabric.sdk.android.services.events.EventsFilesManager;
import io.fabric.sdk.android.services.events.EventsStorage;

import java.io.IOException;

public class EventFileStore extends EventsFilesManager<Events> {
    public FeatureSettings settings;

    public EventFileStore(Context context, EventTransform jsonTransform, CurrentTimeProvider currentTimeProvider, EventsStorage grd) throws IOException {
        super(context, jsonTransform, currentTimeProvider, grd, 100);
    }

    @Override
    public int getMaxByteSizePerFile() {
        // Null settings give 8000; once settings is assigned, its cacheTimeout value is returned
        // instead.
        return this.settings == null ? 8000 : this.settings.cacheTimeout;
    }
}
