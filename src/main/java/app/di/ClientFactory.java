/*
 * Builds a Volley RequestQueue by pulling a Context and an OkHttpStack from their providers on
 * each get() and passing both to CloudModule.createClient, so every call yields a newly created
 * and started queue.
 */
package app.di;

import android.content.Context;

import app.net.OkHttpStack;

import dagger.internal.Preconditions;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientFactory implements Factory {
	public final CloudModule module;
	public final Provider<Context> contextProvider;
	public final Provider<OkHttpStack> settingsProvider;

	public ClientFactory(CloudModule module, Provider<Context> contextProvider, Provider<OkHttpStack> settingsProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override public Object get() {
		// A null OkHttpStack from settingsProvider makes createClient fall back to a HurlStack.
		RequestQueue provided = module.createClient(contextProvider.get(), settingsProvider.get());
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
