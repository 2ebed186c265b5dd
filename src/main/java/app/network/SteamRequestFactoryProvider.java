/*
 * Stateless Dagger factory. Its shared INSTANCE returns a new SteamRequestFactory from every get()
 * call.
 */
package app.network;

import dagger.internal.Factory;

public final class SteamRequestFactoryProvider implements Factory<SteamRequestFactory> {
    public static final SteamRequestFactoryProvider INSTANCE = new SteamRequestFactoryProvider();

    @Override // javax.inject.Provider
    public SteamRequestFactory get() {
        return new SteamRequestFactory();
    }
}
