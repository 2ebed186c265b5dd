/*
 * Dagger members injector that sets SuggestGameDialogFragment's analytics tracker from its
 * provider; the dialog runs it at the start of onCreateDialog.
 */
package app.home.fragments;

import javax.inject.Provider;

import app.tracking.impl.AnalyticsTracker;
import dagger.MembersInjector;

public final class SuggestGameMembersInjector
  implements MembersInjector<SuggestGameDialogFragment>
{
  public final Provider<AnalyticsTracker> analyticsProvider;

  public SuggestGameMembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SuggestGameDialogFragment instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}
