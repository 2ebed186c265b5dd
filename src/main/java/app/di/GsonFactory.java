package app.di;

import com.google.gson.Gson;

import common.util.ActionFactory;

import inject.internal.Factory;

/**
 * Each get() builds a Gson through provideGson(), rejecting null.
 */
public final class GsonFactory implements Factory {
	public final CloudModule module;

	public GsonFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		Gson provided = module.provideGson();
		ActionFactory.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
