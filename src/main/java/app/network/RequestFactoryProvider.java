/*
 * Dagger factory for RequestFactory. Each get() builds a new instance with the AccountManager from
 * sessionProvider, then runs the members injector on it before returning. The order matters:
 * injectMembers needs an already constructed object, and callers receive the factory only after
 * any field injection is done.
 */
package app.network;

import javax.inject.Provider;

import app.account.AccountManager;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RequestFactoryProvider implements Factory<RequestFactory> {
    public final MembersInjector<RequestFactory> requestFactoryMembersInjector;
    public final Provider<AccountManager> sessionProvider;

    public RequestFactoryProvider(MembersInjector<RequestFactory> membersInjector, Provider<AccountManager> provider) {
        this.requestFactoryMembersInjector = membersInjector;
        this.sessionProvider = provider;
    }

    @Override // javax.inject.Provider
    public RequestFactory get() {
        MembersInjector<RequestFactory> membersInjector = this.requestFactoryMembersInjector;
        RequestFactory requestFactory = new RequestFactory(this.sessionProvider.get());
        // Fills injectable members that the constructor does not set. Skipping this step would
        // return a factory whose injected fields are unset.
        membersInjector.injectMembers(requestFactory);
        return requestFactory;
    }
}
