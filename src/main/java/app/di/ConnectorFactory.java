package app.di;

import app.games.repository.Repository;
import app.network.RequestFactory;

import dagger.internal.Preconditions;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Pulls a RequestQueue and a RequestFactory on every get() and passes them to provideConnector in
 * that order; a null Repository is rejected.
 */
public final class ConnectorFactory implements Factory {
	public final CloudModule module;
	public final Provider<RequestQueue> clientProvider;
	public final Provider<RequestFactory> storeProvider;

	public ConnectorFactory(CloudModule module, Provider<RequestQueue> clientProvider, Provider<RequestFactory> storeProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.storeProvider = storeProvider;
	}

	@Override public Object get() {
		Repository provided = module.provideConnector(clientProvider.get(), storeProvider.get());
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
