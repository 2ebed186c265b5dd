/*
 * Supplies Gson from CloudModule.provideGson, so each get() builds a fresh instance with the Stag
 * adapter factory and the Date parser registered.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class GsonFactory implements Factory {
	public final CloudModule module;

	public GsonFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		Gson provided = module.provideGson();
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
