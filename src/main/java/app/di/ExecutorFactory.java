/*
 * Supplies an Executor by fetching a PoolExecutor from its provider and passing it through
 * CloudModule.provideExecutor, which returns that same object; the factory adds only the null
 * check.
 */
package app.di;

import app.service.PoolExecutor;

import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExecutorFactory implements Factory {
	public final CloudModule module;
	public final Provider<PoolExecutor> executorProvider;

	public ExecutorFactory(CloudModule module, Provider<PoolExecutor> executorProvider) {
		this.module = module;
		this.executorProvider = executorProvider;
	}

	@Override public Object get() {
		// A null from executorProvider passes through provideExecutor and fails here with
		// NullPointerException.
		Executor provided = module.provideExecutor(executorProvider.get());
		Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
		return provided;
	}
}
