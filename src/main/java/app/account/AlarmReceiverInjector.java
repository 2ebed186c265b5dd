/*
 * Sets the receiver's eventTracker from the provider on each injectMembers call, and rejects a
 * null receiver with a NullPointerException before the provider is touched.
 */
package app.account;

import com.gartaren.remotrcloud.AlarmReceiver;

import app.tracking.impl.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives the reminder receiver its tracker.
 */
public final class AlarmReceiverInjector implements MembersInjector<AlarmReceiver> {
    public final Provider<AnalyticsTracker> trackerProvider;

    public AlarmReceiverInjector(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(AlarmReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider decides whether each receiver gets the same tracker or a new one.
        instance.eventTracker = trackerProvider.get();
    }
}
