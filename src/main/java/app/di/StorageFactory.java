package app.di;

import app.tracking.impl.AnalyticsTracker;

import common.util.ActionFactory;

import inject.internal.Factory;

/**
 * Each get() returns provideStorage() output, rejecting null.
 */
public final class StorageFactory implements Factory {
	public final CloudModule module;

	public StorageFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		AnalyticsTracker provided = module.provideStorage();
		ActionFactory.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
