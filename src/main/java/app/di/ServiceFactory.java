/*
 * Supplies GamesCallbacks by pulling four dependencies from providers on each get() and passing
 * them to CloudModule.provideService, which builds a new GamesRepository per call. The Repository
 * from connectorProvider is the fourth argument, so the games object sits on top of whatever
 * repository that provider yields.
 */
package app.di;

import app.games.GamesCallbacks;
import app.games.repository.Repository;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;

import dagger.internal.Preconditions;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory {
	public final CloudModule module;
	public final Provider<RequestQueue> clientProvider;
	public final Provider<RequestFactory> storeProvider;
	public final Provider<SteamRequestFactory> configProvider;
	public final Provider<Repository> connectorProvider;

	public ServiceFactory(CloudModule module, Provider<RequestQueue> clientProvider, Provider<RequestFactory> storeProvider, Provider<SteamRequestFactory> configProvider, Provider<Repository> connectorProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.storeProvider = storeProvider;
		this.configProvider = configProvider;
		this.connectorProvider = connectorProvider;
	}

	@Override public Object get() {
		// If any provider throws, the call aborts before provideService runs.
		GamesCallbacks provided = module.provideService(clientProvider.get(), storeProvider.get(), configProvider.get(), connectorProvider.get());
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
