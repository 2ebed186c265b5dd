/*
 * Each get() makes a new, uninitialised AccountManager, and init must run on it before most of its
 * methods work.
 */
package app.account;

import dagger.internal.Factory;

/**
 * Creates the AccountManager; DaggerAppComponent caches it, so the app has one.
 */
public enum AccountManagerFactory implements Factory<AccountManager> {
    INSTANCE;

    @Override
    public AccountManager get() {
        return new AccountManager();
    }
}
