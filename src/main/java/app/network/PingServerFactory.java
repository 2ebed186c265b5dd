/*
 * Dagger factory that builds a new ServerPinger on each get call. It takes the request queue and
 * RequestFactory from their providers at that moment rather than at construction.
 */
package app.network;

import javax.inject.Provider;

import com.android.volley.RequestQueue;
import dagger.internal.Factory;

public final class PingServerFactory implements Factory {
    public final Provider<RequestQueue> requestQueueProvider;
    public final Provider<RequestFactory> serviceProvider;

    public PingServerFactory(Provider<RequestQueue> requestQueueProvider, Provider<RequestFactory> serviceProvider) {
        this.requestQueueProvider = requestQueueProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new ServerPinger(requestQueueProvider.get(), serviceProvider.get());
    }
}
