/*
 * Dagger members injector that fills the dependency fields of a DeepLinkLauncherActivity from five
 * providers. Each field gets its own get() call, so whether two fields share one object depends on
 * the provider's scope. The RequestQueue provider feeds sessionManager and requestQueue, and the
 * RequestFactory provider feeds appSettings and gameRepository.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;

import app.input.KeyRepeatHandler;
import app.games.GamesCallbacks;
import app.network.RequestFactory;

import javax.inject.Provider;

public final class SettingsMembersInjector implements MembersInjector {
    public final Provider<GamesCallbacks> settingsProvider;
    public final Provider<RequestFactory> cacheProvider;
    public final Provider<RequestQueue> requestManagerProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

    /**
     * The parameter order Gson, KeyRepeatHandler, RequestQueue, RequestFactory, GamesCallbacks
     * differs from the field declaration order, so callers must follow the parameters.
     */
    public SettingsMembersInjector(Provider<Gson>gsonProvider,Provider<KeyRepeatHandler>keyRepeatHandlerProvider, Provider<RequestQueue> requestManagerProvider,Provider<RequestFactory>cacheProvider,Provider<GamesCallbacks>settingsProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider= settingsProvider;
    }

    @Override
    public void injectMembers(Object o) {
        // The cast comes before the null check. A null argument passes the cast and reaches the
        // explicit NullPointerException, while an object of another type throws ClassCastException
        // here.
        DeepLinkLauncherActivity instance = (DeepLinkLauncherActivity) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        instance.sessionManager = requestManagerProvider.get();
        instance.appSettings = cacheProvider.get();
        instance.gamesRepository = settingsProvider.get();
        instance.gameRepository = cacheProvider.get();
        instance.requestQueue = requestManagerProvider.get();
    }
}
