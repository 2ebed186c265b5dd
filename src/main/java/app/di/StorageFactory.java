/*
 * Supplies an AnalyticsTracker through CloudModule.provideStorage, which returns a new
 * LogAnalyticsTracker on each get(); a null return would fail the check with NullPointerException.
 */
package app.di;

import app.tracking.impl.AnalyticsTracker;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class StorageFactory implements Factory {
	public final CloudModule module;

	public StorageFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		AnalyticsTracker provided = module.provideStorage();
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
