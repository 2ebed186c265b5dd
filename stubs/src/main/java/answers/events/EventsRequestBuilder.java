// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.network.HttpRequest;

/** The upload request for events files. */
public class EventsRequestBuilder {
    public final Kit kit;
    public final String apiKey;
    public final String url;

    public EventsRequestBuilder(Kit kit, String apiKey, String url) {
        this.kit = kit;
        this.apiKey = apiKey;
        this.url = url;
    }

    /**
     * Kit and key go unused here; Fabric's call also sends the API key as a header.
     */
    public HttpRequest build() {
        return new HttpRequest("POST", url);
    }
}
