/*
 * Returns the RemotrCloud instance stored in CloudModule at construction, the same object on every
 * get(); a module built with null makes each get() throw NullPointerException.
 */
package app.di;

import com.gartaren.remotrcloud.RemotrCloud;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RemotrCloudFactory implements Factory {
	public final CloudModule module;

	public RemotrCloudFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		RemotrCloud provided = module.cloud;
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
