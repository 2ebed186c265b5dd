package app.di;

import app.network.ResponseCache;

import common.util.ActionFactory;

import inject.internal.Factory;

/**
 * Each get() calls provideStore() and rejects a null result before returning it.
 */
public final class DataStoreFactory implements Factory {
	public final CloudModule module;

	public DataStoreFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		ResponseCache provided = module.provideStore();
		ActionFactory.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
