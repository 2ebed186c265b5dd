/*
 * Dagger members injector that fills the two tracker fields of SubscriptionManager from their
 * providers. The SubscriptionManager constructor triggers it through the app component's
 * eventInjector.
 */
package app.billing2;

import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionManager_MembersInjector implements MembersInjector<SubscriptionManager> {
  public final Provider<AnalyticsTracker> analyticsProvider;
  public final Provider<EventTracker> subscriptionRepositoryProvider;

  public SubscriptionManager_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventTracker> subscriptionRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public void injectMembers(SubscriptionManager instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh values from the providers, so scoping is up to how the providers were
    // bound.
    instance.analytics = analyticsProvider.get();
    instance.subscriptionRepository = subscriptionRepositoryProvider.get();
  }
}
