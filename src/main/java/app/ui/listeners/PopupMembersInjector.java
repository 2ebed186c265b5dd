/*
 * Dagger members injector for PopupActivity: six Providers are stored by the constructor, and
 * injectMembers casts the argument, throws NullPointerException for null, and then fills six
 * fields, one from each provider. The fields are only valid once this has run.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.PopupActivity;

import javax.inject.Provider;

import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.streaming.session.InGameOnboardingPrefs;

public final class PopupMembersInjector implements MembersInjector {
  public final Provider<Gson> gsonProvider;

  public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

  public final Provider<RequestQueue> settingsProvider;

  public final Provider<RequestFactory> dataStoreProvider;

  public final Provider<GamesCallbacks> apiClientProvider;

  public final Provider<InGameOnboardingPrefs> popupServiceProvider;

  public PopupMembersInjector(Provider<Gson> gsonProvider,
      Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> settingsProvider,
      Provider<RequestFactory> dataStoreProvider, Provider<GamesCallbacks> apiClientProvider,
      Provider<InGameOnboardingPrefs> popupServiceProvider) {
    this.gsonProvider = gsonProvider;
    this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.popupServiceProvider = popupServiceProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // A null reference passes the cast unchanged, so the next check is what rejects it; objects of
    // other classes fail at the cast with ClassCastException.
    PopupActivity instance = (PopupActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
    // sessionManager takes the RequestQueue from settingsProvider, and appSettings on the next
    // line the RequestFactory from dataStoreProvider.
    instance.sessionManager = settingsProvider.get();
    instance.appSettings = dataStoreProvider.get();
    instance.gamesRepository = apiClientProvider.get();
    // presenter is filled from popupServiceProvider, which supplies an InGameOnboardingPrefs.
    instance.presenter = popupServiceProvider.get();
  }
}
