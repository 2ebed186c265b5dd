/*
 * Dagger members injector that fills the dependency fields of the game-details screen from the
 * twelve providers given to the constructor. Each injectMembers call asks every provider for a
 * value at that moment, so each provider's scope decides whether the activity gets a shared or a
 * fresh instance. Field names on both sides do not always match the types they hold. When wiring a
 * provider, go by the order of the constructor parameters and their types, not by the names.
 */
package app.ui.listeners;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.network.ResponseCache;
import app.network.SteamRequestFactory;
import app.streaming.session.DeviceInfo;
import app.streaming.session.SteamAccountManager;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameDetailsMembersInjector implements MembersInjector {
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> requestQueueProvider;
    public final Provider<RequestFactory> hintsRepositoryProvider;
    public final Provider<GamesCallbacks> gameRepositoryProvider;
    public final Provider<AccountManager> gameServiceProvider;
    public final Provider<SteamRequestFactory> sessionStoreProvider;
    public final Provider<SteamAccountManager> analyticsServiceProvider;
    public final Provider<DeviceInfo> configServiceProvider;
    public final Provider<ResponseCache> analyticsTrackerProvider;
    public final Provider<AnalyticsTracker> preferencesProvider;
    public final Provider<EventTracker> errorReporterProvider;

    /**
     * Providers are stored by position. The RequestFactory parameter is the fourth, placed between
     * the numbered provider3 and provider4, so callers must keep that order.
     */
    public GameDetailsMembersInjector(Provider<Gson> provider, Provider<KeyRepeatHandler> provider2, Provider<RequestQueue> provider3, Provider<RequestFactory> requestFactoryProvider, Provider<GamesCallbacks> provider4, Provider<AccountManager> provider5, Provider<SteamRequestFactory> provider6, Provider<SteamAccountManager> provider7, Provider<DeviceInfo> provider8, Provider<ResponseCache> provider9, Provider<AnalyticsTracker> provider10, Provider<EventTracker> provider11) {
        this.gsonProvider = provider;
        this.keyRepeatHandlerProvider = provider2;
        this.requestQueueProvider = provider3;
        this.hintsRepositoryProvider = requestFactoryProvider;
        this.gameRepositoryProvider = provider4;
        this.gameServiceProvider = provider5;
        this.sessionStoreProvider = provider6;
        this.analyticsServiceProvider = provider7;
        this.configServiceProvider = provider8;
        this.analyticsTrackerProvider = provider9;
        this.preferencesProvider = provider10;
        this.errorReporterProvider = provider11;
    }

    @Override
    public void injectMembers(Object obj) {
        // A non-null object of another type fails here with ClassCastException; null passes the
        // cast and is rejected below.
        GameDetailsActivity gameDetailsActivity = (GameDetailsActivity) obj;
        if (gameDetailsActivity != null) {
            // Providers are queried in constructor order; if one throws, the fields before it are
            // already set and the ones after it stay unset.
            gameDetailsActivity.gson = this.gsonProvider.get();
            gameDetailsActivity.keyRepeatHandler = this.keyRepeatHandlerProvider.get();
            gameDetailsActivity.sessionManager = this.requestQueueProvider.get();
            gameDetailsActivity.appSettings = this.hintsRepositoryProvider.get();
            gameDetailsActivity.gamesRepository = this.gameRepositoryProvider.get();
            gameDetailsActivity.session = this.gameServiceProvider.get();
            this.sessionStoreProvider.get();
            gameDetailsActivity.steamLinker = this.analyticsServiceProvider.get();
            gameDetailsActivity.appSettings2 = this.configServiceProvider.get();
            this.analyticsTrackerProvider.get();
            gameDetailsActivity.analytics3 = this.preferencesProvider.get();
            gameDetailsActivity.eventTracker = this.errorReporterProvider.get();
            return;
        }
        // A null target is reported with this NullPointerException message and no field is
        // touched.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
