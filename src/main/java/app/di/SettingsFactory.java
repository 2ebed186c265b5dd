/*
 * Supplies an OkHttpStack from CloudModule.provideSettings, which constructs a new one on every
 * get(); a non-null stack is what keeps createClient from falling back to HurlStack.
 */
package app.di;

import app.net.OkHttpStack;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory {
	public final CloudModule module;

	public SettingsFactory(CloudModule module) {
		this.module = module;
	}

	@Override public Object get() {
		OkHttpStack provided = module.provideSettings();
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
