/*
 * Dagger members injector for UserAccountActivity: ten Providers come through the constructor, and
 * injectMembers casts its argument, rejects null with a NullPointerException, then assigns twelve
 * fields. settingsProvider and dataStoreProvider are each read twice, so requestManager and
 * accountApi are filled from the same providers as sessionManager and appSettings. Injection must
 * precede any use of these fields.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.UserAccountActivity;

import javax.inject.Provider;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;
import app.streaming.session.SteamAccountManager;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;

public final class UserAccountMembersInjector implements MembersInjector {
  public final Provider<Gson> gsonProvider;

  public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

  public final Provider<RequestQueue> settingsProvider;

  public final Provider<RequestFactory> dataStoreProvider;

  public final Provider<GamesCallbacks> apiClientProvider;

  public final Provider<AccountManager> toolbarProvider;

  public final Provider<SteamRequestFactory> accountServiceProvider;

  public final Provider<SteamAccountManager> steamLinkServiceProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<EventTracker> trackerProvider;

  public UserAccountMembersInjector(Provider<Gson> gsonProvider,
      Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> settingsProvider,
      Provider<RequestFactory> dataStoreProvider, Provider<GamesCallbacks> apiClientProvider,
      Provider<AccountManager> toolbarProvider,
      Provider<SteamRequestFactory> accountServiceProvider,
      Provider<SteamAccountManager> steamLinkServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<EventTracker> trackerProvider) {
    this.gsonProvider = gsonProvider;
    this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.toolbarProvider = toolbarProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.steamLinkServiceProvider = steamLinkServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Casting null gives null, so the explicit check below is where a null argument is rejected;
    // any other class fails here with ClassCastException.
    UserAccountActivity instance = (UserAccountActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
    instance.sessionManager = settingsProvider.get();
    instance.appSettings = dataStoreProvider.get();
    ((BaseCloudActivity) instance).gamesRepository = apiClientProvider.get();
    // userSession is filled from toolbarProvider, which supplies an AccountManager;
    // SteamPlayerResponseListener later stores the Steam persona name through it.
    instance.userSession = toolbarProvider.get();
    // requestManager and accountApi take a second get() from settingsProvider (RequestQueue) and
    // dataStoreProvider (RequestFactory).
    instance.requestManager = settingsProvider.get();
    instance.accountApi = dataStoreProvider.get();
    // steamLinkApi takes the SteamRequestFactory from accountServiceProvider, and steamManager the
    // SteamAccountManager from steamLinkServiceProvider.
    instance.steamLinkApi = accountServiceProvider.get();
    instance.steamManager = steamLinkServiceProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.eventTracker = trackerProvider.get();
  }
}
