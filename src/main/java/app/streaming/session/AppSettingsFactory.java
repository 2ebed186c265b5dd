/*
 * Dagger factory that builds AppSettings: each get() call pulls a Context and an AccountManager
 * from the two providers and constructs a new AppSettings, so no instance is cached here.
 */
package app.streaming.session;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import app.account.AccountManager;

public final class AppSettingsFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<AccountManager> sessionProvider;

  public AppSettingsFactory(Provider<Context> contextProvider, Provider<AccountManager> sessionProvider) {

    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppSettings get() {
    return new AppSettings(contextProvider.get(), sessionProvider.get());
  }
}
