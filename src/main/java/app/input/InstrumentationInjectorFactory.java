/*
 * Dagger factory that builds a new InstrumentationInjector on every get(), fetching the Executor
 * from its provider each time; the factory itself caches nothing.
 */
package app.input;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InstrumentationInjectorFactory implements Factory {
    public final Provider<Executor> executorProvider;

    public InstrumentationInjectorFactory(Provider<Executor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        return new InstrumentationInjector(this.executorProvider.get());
    }
}
