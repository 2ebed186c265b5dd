package app.streaming.session;

import javax.inject.Provider;

import app.account.AccountManager;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;

/**
 * Dependency-injection provider that builds a new SteamAccountManager on every get(), resolving
 * all four providers each time.
 */
public final class SteamAccountManagerFactory implements e.a.b_2 {
  public final Provider<AccountManager> sessionProvider;

  public final Provider<d.a.c.s> queueProvider;

  public final Provider<RequestFactory> steamIdApiProvider;

  public final Provider<SteamRequestFactory> steamLoginApiProvider;

  public SteamAccountManagerFactory(Provider<AccountManager> sessionProvider, Provider<d.a.c.s> queueProvider, Provider<RequestFactory> steamIdApiProvider, Provider<SteamRequestFactory> steamLoginApiProvider) {

    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
    this.steamIdApiProvider = steamIdApiProvider;
    this.steamLoginApiProvider = steamLoginApiProvider;
  }

  @Override
  public SteamAccountManager get() {
    return new SteamAccountManager(
        sessionProvider.get(), queueProvider.get(), steamIdApiProvider.get(), steamLoginApiProvider.get());
  }
}
