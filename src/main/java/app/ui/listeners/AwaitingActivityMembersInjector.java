/*
 * Dagger members injector that fills an AwaitingActivity's dependency fields from nine providers.
 * The constructor only stores the providers. Nothing is fetched until injectMembers, which calls
 * get() on providers at that moment and writes the results into the activity, including the
 * appSettings field declared on BaseCloudActivity. It keeps no per-activity state, so one instance
 * can inject any number of activities.
 */
package app.ui.listeners;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.AwaitingActivity;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.network.ServerPinger;
import app.streaming.session.AppSettings;
import app.tracking.impl.AnalyticsTracker;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each public field holds the provider passed to the constructor parameter of the same name; the
 * field order here differs from the parameter order.
 */
public final class AwaitingActivityMembersInjector implements MembersInjector<AwaitingActivity> {
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<GamesCallbacks> analyticsProvider;
    public final Provider<AccountManager> accountPresenterProvider;

    public final Provider<AppSettings> configurationProvider;

    public final Provider<AnalyticsTracker> resourceProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<RequestFactory> appSettingsProvider;

    public final Provider<ServerPinger> navigatorProvider;

    public final Provider<RequestQueue> sessionManagerProvider;

    /**
     * Arguments bind by position in this order, not the field order above; because each Provider
     * has a distinct type argument, passing two of them in swapped positions fails to compile.
     */
    public AwaitingActivityMembersInjector(
            Provider<Gson> gsonProvider,
            Provider<KeyRepeatHandler> keyRepeatHandlerProvider,
            Provider<RequestQueue> sessionManagerProvider,
            Provider<RequestFactory> appSettingsProvider,
            Provider<GamesCallbacks> analyticsProvider,
            Provider<AccountManager> accountPresenterProvider,
            Provider<AppSettings> configurationProvider,
            Provider<ServerPinger> navigatorProvider,
            Provider<AnalyticsTracker> resourceProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.accountPresenterProvider = accountPresenterProvider;
        this.configurationProvider = configurationProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void injectMembers(AwaitingActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
        ((BaseCloudActivity) instance).appSettings = appSettingsProvider.get();
        instance.gamesRepository = analyticsProvider.get();
        instance.sessionManager2 = accountPresenterProvider.get();
        // The RequestFactory provider is read a second time here, so appSettings and gameApi each
        // receive the result of a separate get() call.
        instance.gameApi = appSettingsProvider.get();
        configurationProvider.get();
        instance.queuePresenter = navigatorProvider.get();
        instance.eventLogger = resourceProvider.get();
    }
}
