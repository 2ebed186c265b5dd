package app.di;

import app.games.repository.Repository;
import app.network.RequestFactory;

import common.util.ActionFactory;

import http.RequestClient;

import javax.inject.Provider;

import inject.internal.Factory;

/**
 * Pulls a RequestClient and a RequestFactory on every get() and passes them to provideConnector in
 * that order; a null Repository is rejected.
 */
public final class ConnectorFactory implements Factory {
	public final CloudModule module;
	public final Provider<RequestClient> clientProvider;
	public final Provider<RequestFactory> storeProvider;

	public ConnectorFactory(CloudModule module, Provider<RequestClient> clientProvider, Provider<RequestFactory> storeProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.storeProvider = storeProvider;
	}

	@Override public Object get() {
		Repository provided = module.provideConnector(clientProvider.get(), storeProvider.get());
		ActionFactory.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
