/*
 * Dagger factory that builds a new InGameOnboardingPrefs on each get call, taking the context and
 * account manager from their providers at that moment.
 */
package app.streaming.session;

import dagger.internal.Factory;

import android.content.Context;

import app.account.AccountManager;

import javax.inject.Provider;

public final class OnboardingPrefsFactory implements Factory {
    public final Provider<AccountManager> appInfoProvider;
    public final Provider<Context> contextProvider;

    public OnboardingPrefsFactory(Provider<Context> contextProvider, Provider<AccountManager> appInfoProvider) {
        this.contextProvider = contextProvider;
        this.appInfoProvider = appInfoProvider;
    }

    @Override
    public Object get() {
        // No instance is cached here, so any sharing depends on how the factory is used.
        return new InGameOnboardingPrefs(this.contextProvider.get(), this.appInfoProvider.get());
    }
}
