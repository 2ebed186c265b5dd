// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import android.content.Context;
import android.os.Bundle;

/** Hands events on to Firebase Analytics, when the app has it (this one doesn't). */
public class SessionConfig {
    public final AppMeasurementBridge bridge;

    public SessionConfig(Context context) {
        this.bridge = AppMeasurementBridge.create(context);
    }

    public void processEvent(Events event) {
        if (bridge != null) {
            Bundle params = new Bundle();
            params.putLong("timestamp", event.timestamp);
            bridge.logEvent("clx", event.type.name(), params);
        }
    }
}
