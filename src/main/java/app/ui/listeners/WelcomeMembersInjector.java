/*
 * Dagger members injector for WelcomeActivity that sets five dependency fields, reached through
 * the BaseCloudActivity type, from their providers. Each field receives its own get() call, so
 * whether instances are shared depends on each provider's scope.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.WelcomeActivity;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;

import javax.inject.Provider;

public final class WelcomeMembersInjector implements MembersInjector {
    public final Provider<GamesCallbacks> settingsProvider;
    public final Provider<AccountManager> featureProvider;
    public final Provider<RequestFactory> cacheProvider;
    public final Provider<RequestQueue> requestManagerProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

    /**
     * The parameter order Gson, KeyRepeatHandler, RequestQueue, RequestFactory, GamesCallbacks,
     * AccountManager differs from the field declaration order; callers follow the parameters.
     */
    public WelcomeMembersInjector(Provider<Gson>gsonProvider,Provider<KeyRepeatHandler>keyRepeatHandlerProvider, Provider<RequestQueue> requestManagerProvider,Provider<RequestFactory>cacheProvider, Provider<GamesCallbacks>settingsProvider,Provider<AccountManager>featureProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
    }

    @Override
    public void injectMembers(Object o) {
        // A null argument passes the cast and reaches the explicit NullPointerException; an object
        // that is not a WelcomeActivity throws ClassCastException first.
        BaseCloudActivity instance = (WelcomeActivity) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        // sessionManager receives the RequestQueue, and appSettings on the next line receives the
        // RequestFactory.
        instance.sessionManager = requestManagerProvider.get();
        instance.appSettings = cacheProvider.get();
        instance.gamesRepository = settingsProvider.get();
        featureProvider.get();
    }
}
