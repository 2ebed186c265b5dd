/*
 * Dagger factory for SteamAccountManager holding one provider per constructor dependency; get()
 * resolves all four on each call and builds a new manager, so nothing is cached here.
 */
package app.streaming.session;

import dagger.internal.Factory;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import app.account.AccountManager;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;

public final class SteamAccountManagerFactory implements Factory {
  public final Provider<AccountManager> sessionProvider;

  public final Provider<RequestQueue> queueProvider;

  public final Provider<RequestFactory> steamIdApiProvider;

  public final Provider<SteamRequestFactory> steamLoginApiProvider;

  public SteamAccountManagerFactory(Provider<AccountManager> sessionProvider, Provider<RequestQueue> queueProvider, Provider<RequestFactory> steamIdApiProvider, Provider<SteamRequestFactory> steamLoginApiProvider) {

    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
    this.steamIdApiProvider = steamIdApiProvider;
    this.steamLoginApiProvider = steamLoginApiProvider;
  }

  /**
   * Arguments must stay in constructor order: session, request queue, the Steam ID update API,
   * then the Steam login (player summaries) API.
   */
  @Override
  public SteamAccountManager get() {
    return new SteamAccountManager(
        sessionProvider.get(), queueProvider.get(), steamIdApiProvider.get(), steamLoginApiProvider.get());
  }
}
