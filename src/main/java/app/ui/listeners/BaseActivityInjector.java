/*
 * On each injectMembers call, copies one value from each of the five providers into the activity's
 * fields. The providers decide whether those values are shared across activities or made fresh for
 * each one.
 */
package app.ui.listeners;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five fields every screen shares; BaseCloudActivity.onCreate runs it for each activity.
 */
public final class BaseActivityInjector implements MembersInjector<BaseCloudActivity> {
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> requestQueueProvider;
    public final Provider<RequestFactory> requestFactoryProvider;
    public final Provider<GamesCallbacks> gamesProvider;

    public BaseActivityInjector(Provider<Gson> gsonProvider, Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> requestQueueProvider, Provider<RequestFactory> requestFactoryProvider, Provider<GamesCallbacks> gamesProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.gamesProvider = gamesProvider;
    }

    @Override
    public void injectMembers(BaseCloudActivity instance) {
        // The null check comes before any provider call, so a null activity triggers no provider
        // work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        // The RequestQueue goes into sessionManager and, on the next line, the RequestFactory into
        // appSettings, so those fields hold these types.
        instance.sessionManager = requestQueueProvider.get();
        instance.appSettings = requestFactoryProvider.get();
        instance.gamesRepository = gamesProvider.get();
    }
}
