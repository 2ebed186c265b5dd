// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** An event as one line of JSON. */
public class EventTransform implements io.fabric.sdk.android.services.events.EventTransform<Events> {
    @Override
    public byte[] toBytes(Events event) throws IOException {
        try {
            ReportMetadata m = event.metadata;
            // Only metadata, timestamp and type are written; the Answers transform also writes the
            // event's details and its custom or predefined type and attributes.
            JSONObject json = new JSONObject()
                    .put("appBundleId", m.appBundleId)
                    .put("executionId", m.executionId)
                    .put("installationId", m.installationId)
                    .put("limitAdTrackingEnabled", m.limitAdTrackingEnabled)
                    .put("betaDeviceToken", m.betaDeviceToken)
                    .put("buildId", m.buildId)
                    .put("osVersion", m.osVersion)
                    .put("deviceModel", m.deviceModel)
                    .put("appVersionCode", m.appVersionCode)
                    .put("appVersionName", m.appVersionName)
                    .put("timestamp", event.timestamp)
                    .put("type", event.type.name());
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
