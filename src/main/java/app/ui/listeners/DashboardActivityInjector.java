/*
 * Dagger members injector for DashboardActivity. It keeps one Provider per dependency, and each
 * injectMembers call asks every provider for an instance and writes it into a public field of the
 * activity. The providers are read only at injection time, not at construction, so each call gets
 * whatever the providers hand out at that moment. The activity must be injected before any of
 * these fields is read.
 */
package app.ui.listeners;

import com.android.volley.RequestQueue;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.google.gson.Gson;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.streaming.session.InGameOnboardingPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the shared fields of the dashboard, its account, onboarding and update-check helpers.
 */
public final class DashboardActivityInjector implements MembersInjector<DashboardActivity> {
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> requestQueueProvider;
    public final Provider<RequestFactory> requestFactoryProvider;
    public final Provider<GamesCallbacks> gamesProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<InGameOnboardingPrefs> onboardingProvider;
    public final Provider<ApiClient> apiClientProvider;

    /**
     * Only stores the providers and calls none of them, so building the injector costs nothing
     * until injectMembers runs.
     */
    public DashboardActivityInjector(Provider<Gson> gsonProvider, Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> requestQueueProvider, Provider<RequestFactory> requestFactoryProvider, Provider<GamesCallbacks> gamesProvider, Provider<AccountManager> accountManagerProvider, Provider<InGameOnboardingPrefs> onboardingProvider, Provider<ApiClient> apiClientProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.gamesProvider = gamesProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.onboardingProvider = onboardingProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public void injectMembers(DashboardActivity instance) {
        // A null instance fails at once, before any provider is called, so no provider does work
        // that is then thrown away.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        // The field names on the activity differ from the provider names. These assignments are
        // the only place that decides which object lands in which field, so check them when adding
        // or moving a dependency.
        instance.sessionManager = requestQueueProvider.get();
        instance.appSettings = requestFactoryProvider.get();
        instance.gamesRepository = gamesProvider.get();
        instance.accountManager = accountManagerProvider.get();
        instance.onboardingNavigator = onboardingProvider.get();
        // This is the last of eight assignments. No other field of the activity is touched, so
        // anything not listed here keeps its value.
        instance.updateChecker = apiClientProvider.get();
    }
}
