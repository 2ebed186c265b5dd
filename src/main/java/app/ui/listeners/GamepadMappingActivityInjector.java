/*
 * Dagger members injector for GamepadMappingActivity: it holds one Provider for each dependency,
 * and injectMembers fills the activity's fields from them.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;

import javax.inject.Provider;

public final class GamepadMappingActivityInjector implements MembersInjector {

    /**
     * Field names do not match their types; each provider is tied to its target field only by the
     * assignments in injectMembers.
     */
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> sessionProvider;
    public final Provider<RequestFactory> settingsProvider;
    public final Provider<GamesCallbacks> inputProvider;

    public GamepadMappingActivityInjector(final Provider<Gson> gsonProvider, final Provider<KeyRepeatHandler> keyRepeatHandlerProvider, final Provider<RequestQueue> sessionProvider, final Provider<RequestFactory> settingsProvider, final Provider<GamesCallbacks> inputProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.inputProvider = inputProvider;
    }

    @Override
    public void injectMembers(final Object o) {
        // The cast comes before the null check; a null passes the cast, reaches the check and
        // throws NullPointerException with this message.
        final GamepadMappingActivity instance = (GamepadMappingActivity) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every get call asks its provider at injection time; settingsProvider is asked twice,
        // once for the base activity's appSettings and once for mappingService.
        instance.gson = gsonProvider.get();
        instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
        instance.sessionManager = sessionProvider.get();
        // The base activity and this activity each declare their own field for this dependency.
        ((BaseCloudActivity) instance).appSettings = settingsProvider.get();
        instance.gamesRepository = inputProvider.get();
        instance.mappingService = settingsProvider.get();
    }
}
