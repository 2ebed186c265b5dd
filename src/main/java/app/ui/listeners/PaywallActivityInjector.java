/*
 * Dagger members injector for the paywall activity. It holds one provider per dependency type.
 * When asked to inject, it fills the activity's fields from separate provider calls.
 */
package app.ui.listeners;

import app.account.AccountManager;
import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.tracking.impl.AnalyticsTracker;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.PaywallActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallActivityInjector implements MembersInjector<PaywallActivity> {
    /**
     * By generic type, sessionProvider supplies the RequestQueue, dataProvider the RequestFactory,
     * billingProvider the GamesCallbacks, modelStoreProvider the AccountManager and
     * eventBusProvider the AnalyticsTracker.
     */
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> sessionProvider;
    public final Provider<RequestFactory> dataProvider;
    public final Provider<GamesCallbacks> billingProvider;
    public final Provider<AccountManager> modelStoreProvider;
    public final Provider<AnalyticsTracker> eventBusProvider;

    public PaywallActivityInjector(Provider<Gson> gsonProvider, Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> sessionProvider, Provider<RequestFactory> dataProvider, Provider<GamesCallbacks> billingProvider, Provider<AccountManager> modelStoreProvider, Provider<AnalyticsTracker> eventBusProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.sessionProvider = sessionProvider;
        this.dataProvider = dataProvider;
        this.billingProvider = billingProvider;
        this.modelStoreProvider = modelStoreProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(PaywallActivity memberInjector) {
        // A null target fails at once with a NullPointerException rather than on the first field
        // write.
        if (memberInjector == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field gets its own get() call, so whether two fields share an instance depends
            // on the provider's scope. For example, appSettings and requestFactory both come from
            // dataProvider, and sessionManager and requestQueue both come from sessionProvider.
            memberInjector.gson = this.gsonProvider.get();
            memberInjector.keyRepeatHandler = this.keyRepeatHandlerProvider.get();
            memberInjector.sessionManager = this.sessionProvider.get();
            memberInjector.appSettings = this.dataProvider.get();
            memberInjector.gamesRepository = this.billingProvider.get();
            memberInjector.requestFactory = this.dataProvider.get();
            memberInjector.requestQueue = this.sessionProvider.get();
            memberInjector.accountStore = this.modelStoreProvider.get();
            memberInjector.analytics4 = this.eventBusProvider.get();
        }
    }
}
