/*
 * Dagger members injector for PingTestActivity: eight Providers are kept from the constructor, and
 * injectMembers casts its argument, rejects null with a NullPointerException, then writes nine
 * fields. toolbarProvider is read twice, once for accountManager and once for featureToggles, and
 * gamesRepository is assigned through a BaseCloudActivity view of the same object. The activity
 * must not use these fields before injection.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.PingTestActivity;

import javax.inject.Provider;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.network.ServerPinger;
import app.tracking.impl.AnalyticsTracker;

public final class PingTestMembersInjector implements MembersInjector {
  public final Provider<Gson> gsonProvider;

  public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

  public final Provider<RequestQueue> settingsProvider;

  public final Provider<RequestFactory> dataStoreProvider;

  public final Provider<GamesCallbacks> apiClientProvider;

  public final Provider<AccountManager> toolbarProvider;

  public final Provider<ServerPinger> networkTesterProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public PingTestMembersInjector(Provider<Gson> gsonProvider,
      Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> settingsProvider,
      Provider<RequestFactory> dataStoreProvider, Provider<GamesCallbacks> apiClientProvider,
      Provider<AccountManager> toolbarProvider, Provider<ServerPinger> networkTesterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.gsonProvider = gsonProvider;
    this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.toolbarProvider = toolbarProvider;
    this.networkTesterProvider = networkTesterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Casting null yields null, so the check below is where a null argument fails; a different
    // class fails at the cast.
    PingTestActivity instance = (PingTestActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
    // sessionManager takes the RequestQueue from settingsProvider, and appSettings on the next
    // line the RequestFactory from dataStoreProvider.
    instance.sessionManager = settingsProvider.get();
    instance.appSettings = dataStoreProvider.get();
    ((BaseCloudActivity) instance).gamesRepository = apiClientProvider.get();
    instance.accountManager = toolbarProvider.get();
    // presenter is filled from networkTesterProvider, which supplies a ServerPinger.
    instance.presenter = networkTesterProvider.get();
    // featureToggles gets a second get() from toolbarProvider, the same AccountManager provider
    // that filled accountManager.
    instance.featureToggles = toolbarProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
