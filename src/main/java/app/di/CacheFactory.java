/*
 * Dagger factory that hands out the EventTracker from CloudModule.provideCache, which builds a new
 * LoggingEventTracker on every get(); nothing here caches it.
 */
package app.di;

import app.tracking.api.EventTracker;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CacheFactory implements Factory {
	public final CloudModule module;

	public CacheFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		EventTracker provided = module.provideCache();
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
