// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import android.content.Context;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;
import io.fabric.sdk.android.services.events.EventsStorage;

import java.io.File;
import java.io.IOException;

/** Opens the events files of the kit under the app's files folder. */
public class SettingsProvider {
    public final Context context;

    public SettingsProvider(Context context) {
        this.context = context;
    }

    public EventFileStore createFileStore() throws IOException {
        File dir = new File(context.getFilesDir(), ".Fabric/answers");
        CurrentTimeProvider clock = new CurrentTimeProvider() {
            @Override
            public long getCurrentTimeMillis() {
                return System.currentTimeMillis();
            }
        };
        return new EventFileStore(context, new EventTransform(), clock,
                new EventsStorage(new File(dir, "session_analytics.tap"), new File(dir, "session_analytics_to_send")));
    }
}
