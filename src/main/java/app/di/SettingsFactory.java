package app.di;

import app.net.OkHttpStack;

import common.util.ActionFactory;

import inject.internal.Factory;

/**
 * Each get() returns provideSettings() output, rejecting null.
 */
public final class SettingsFactory implements Factory {
	public final CloudModule module;

	public SettingsFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		OkHttpStack provided = module.provideSettings();
		ActionFactory.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
