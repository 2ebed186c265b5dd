/*
 * Dagger members injector for UserCredentialsActivity. Each injectMembers call asks eight
 * providers for an instance and writes each one into its public field on the activity, so the
 * activity must be injected before it reads any of them. It matches the dashboard injector except
 * for its last two fields, which receive the analytics and event trackers.
 */
package app.ui.listeners;

import com.android.volley.RequestQueue;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.google.gson.Gson;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the shared fields of the login, register and change-password screens, their account and
 * their trackers.
 */
public final class UserCredentialsActivityInjector implements MembersInjector<UserCredentialsActivity> {
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> requestQueueProvider;
    public final Provider<RequestFactory> requestFactoryProvider;
    public final Provider<GamesCallbacks> gamesProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<EventTracker> eventTrackerProvider;

    /**
     * Only stores the providers and calls none of them. The parameter order is the order the
     * injector is built with, so two providers of the same type would be swapped without any
     * error.
     */
    public UserCredentialsActivityInjector(Provider<Gson> gsonProvider, Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> requestQueueProvider, Provider<RequestFactory> requestFactoryProvider, Provider<GamesCallbacks> gamesProvider, Provider<AccountManager> accountManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventTracker> eventTrackerProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.gamesProvider = gamesProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public void injectMembers(UserCredentialsActivity instance) {
        // Null fails at once, before any provider's get is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        // The field names on the activity differ from the provider names. These assignments alone
        // decide which object goes into which field.
        instance.sessionManager = requestQueueProvider.get();
        instance.appSettings = requestFactoryProvider.get();
        instance.gamesRepository = gamesProvider.get();
        instance.accountManager = accountManagerProvider.get();
        // The two trackers come from separate providers, so the analytics tracker and the event
        // tracker are filled independently of each other.
        instance.analyticsTracker = analyticsTrackerProvider.get();
        // This is the last assignment. Fields of the activity not listed here are left as they
        // were.
        instance.eventTracker = eventTrackerProvider.get();
    }
}
