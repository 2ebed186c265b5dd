/*
 * Dagger members injector for ConnectionActivity: the constructor keeps nine Providers, and
 * injectMembers casts its argument to ConnectionActivity, rejects null with a
 * NullPointerException, then assigns ten fields from them. Injection has to complete before the
 * activity reads any of these fields. dataStoreProvider is the only provider read twice.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.ConnectionActivity;

import javax.inject.Provider;

import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.streaming.session.DeviceInfo;
import app.streaming.session.InGameOnboardingPrefs;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;

public final class ConnectionMembersInjector implements MembersInjector {
  public final Provider<Gson> gsonProvider;

  public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

  public final Provider<RequestQueue> settingsProvider;

  public final Provider<RequestFactory> dataStoreProvider;

  public final Provider<GamesCallbacks> apiClientProvider;

  public final Provider<DeviceInfo> pingServiceProvider;

  public final Provider<InGameOnboardingPrefs> popupServiceProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<EventTracker> trackerProvider;

  public ConnectionMembersInjector(Provider<Gson> gsonProvider,
      Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> settingsProvider,
      Provider<RequestFactory> dataStoreProvider, Provider<GamesCallbacks> apiClientProvider,
      Provider<DeviceInfo> pingServiceProvider,
      Provider<InGameOnboardingPrefs> popupServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<EventTracker> trackerProvider) {
    this.gsonProvider = gsonProvider;
    this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.pingServiceProvider = pingServiceProvider;
    this.popupServiceProvider = popupServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Cast first, then null check: casting null gives null, so the explicit check is what turns a
    // null argument into the NullPointerException with its message, while an object of another
    // class fails here with ClassCastException.
    ConnectionActivity instance = (ConnectionActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
    instance.sessionManager = settingsProvider.get();
    instance.appSettings = dataStoreProvider.get();
    instance.gamesRepository = apiClientProvider.get();
    // gameRepository takes a second value from dataStoreProvider, the same provider that filled
    // appSettings; each field gets its own get() call.
    instance.gameRepository = dataStoreProvider.get();
    instance.deviceInfo = pingServiceProvider.get();
    // loginManager is filled from popupServiceProvider, which supplies an InGameOnboardingPrefs.
    instance.loginManager = popupServiceProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
    // analytics2 receives the EventTracker, while analyticsTracker above holds the
    // AnalyticsTracker.
    instance.analytics2 = trackerProvider.get();
  }
}
