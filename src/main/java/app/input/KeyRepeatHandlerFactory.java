/*
 * Dagger factory that builds a new KeyRepeatHandler on each get() from the injector and Context
 * providers. Each instance starts its own HandlerThread in its constructor, so every get() call
 * starts another thread.
 */
package app.input;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class KeyRepeatHandlerFactory implements Factory {
    public final Provider<InstrumentationInjector> dispatcherProvider;

    public final Provider<Context> contextProvider;

    public KeyRepeatHandlerFactory(Provider<InstrumentationInjector> dispatcherProvider,
                                   Provider<Context> contextProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new KeyRepeatHandler(this.dispatcherProvider.get(), this.contextProvider.get());
    }
}
