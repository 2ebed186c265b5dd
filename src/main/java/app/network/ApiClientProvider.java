/*
 * Dagger factory for ApiClient. Each get() pulls a fresh value from both providers and constructs
 * a new ApiClient from them. This class does no caching of its own, so any reuse comes from the
 * provided objects or their scoping.
 */
package app.network;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiClientProvider implements Factory<ApiClient> {
    public final Provider<RequestQueue> queueProvider;
    public final Provider<RequestFactory> requestFactoryProvider;

    public ApiClientProvider(Provider<RequestQueue> provider, Provider<RequestFactory> provider2) {
        this.queueProvider = provider;
        this.requestFactoryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public ApiClient get() {
        return new ApiClient(this.queueProvider.get(), this.requestFactoryProvider.get());
    }
}
