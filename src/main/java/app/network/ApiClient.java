/*
 * Holds a Volley RequestQueue and a RequestFactory, injected together into one singleton and
 * exposed as public final fields for callers to use.
 */
package app.network;

import com.android.volley.RequestQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiClient {
    public final RequestQueue queue;
    public final RequestFactory requestFactory;

    @Inject
    public ApiClient(RequestQueue queue, RequestFactory requestFactory) {
        this.queue = queue;
        this.requestFactory = requestFactory;
    }

    /**
     * Declares no methods. VersionCheckListener casts a handler of this type to
     * DashboardVersionCheckListener before calling it.
     */
    public interface UpdateHandler {
    }
}
