/*
 * Fills the dependency fields of an ActionBarActivity through Dagger's MembersInjector contract.
 * The constructor stores six Providers, and each injectMembers call asks each of them for a value
 * and writes it into one field of the activity, so those fields hold nothing useful until
 * injection has run. The argument is cast to ActionBarActivity, so any other type fails with
 * ClassCastException, and null is rejected with a NullPointerException.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.ActionBarActivity;

import javax.inject.Provider;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;

public final class ActionBarMembersInjector implements MembersInjector {
  public final Provider<Gson> gsonProvider;

  public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;

  public final Provider<RequestQueue> settingsProvider;

  public final Provider<RequestFactory> dataStoreProvider;

  public final Provider<GamesCallbacks> apiClientProvider;

  public final Provider<AccountManager> toolbarProvider;

  public ActionBarMembersInjector(Provider<Gson> gsonProvider,
      Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> settingsProvider,
      Provider<RequestFactory> dataStoreProvider, Provider<GamesCallbacks> apiClientProvider,
      Provider<AccountManager> toolbarProvider) {
    this.gsonProvider = gsonProvider;
    this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
    this.settingsProvider = settingsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.toolbarProvider = toolbarProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // A null argument survives the cast as null, which is why the explicit check follows rather
    // than a failure at the cast.
    ActionBarActivity instance = (ActionBarActivity) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.keyRepeatHandler = keyRepeatHandlerProvider.get();
    instance.sessionManager = settingsProvider.get();
    instance.appSettings = dataStoreProvider.get();
    instance.gamesRepository = apiClientProvider.get();
    // accountManager is filled from toolbarProvider, which supplies an AccountManager.
    instance.accountManager = toolbarProvider.get();
  }
}
