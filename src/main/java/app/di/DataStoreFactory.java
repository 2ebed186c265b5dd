/*
 * Dagger factory that calls CloudModule.provideStore on each get(), so every call yields a new
 * ResponseCache built with no arguments; a null result throws NullPointerException.
 */
package app.di;

import app.network.ResponseCache;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataStoreFactory implements Factory {
	public final CloudModule module;

	public DataStoreFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		ResponseCache provided = module.provideStore();
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
