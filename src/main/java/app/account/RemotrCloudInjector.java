/*
 * Takes three providers at construction, and on each injectMembers call writes the AccountManager
 * provider's result into the application's appInitializer field. A null application is rejected
 * with a NullPointerException before any provider is called.
 */
package app.account;

import com.gartaren.remotrcloud.RemotrCloud;

import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the Application's injected fields.
 */
public final class RemotrCloudInjector implements MembersInjector<RemotrCloud> {
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<EventTracker> eventTrackerProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public RemotrCloudInjector(Provider<AccountManager> accountManagerProvider, Provider<EventTracker> eventTrackerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public void injectMembers(RemotrCloud instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The AccountManager is stored as the provider returns it; nothing here calls init, so it
        // still needs a Context before its preference methods work.
        instance.appInitializer = accountManagerProvider.get();
    }
}
