/*
 * Dagger members injector for HomeFragment that fills its request queue and request factory from
 * the two providers it holds. requestQueueProvider.get is called twice, once for each queue field,
 * so whether both fields hold the same queue depends on that provider's scope.
 */
package app.home.fragments;

import app.network.RequestFactory;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector {
  public final Provider<RequestQueue> requestQueueProvider;
  public final Provider<RequestFactory> dataSourceProvider;

  public HomeFragmentMembersInjector(Provider<RequestQueue> requestQueueProvider,Provider<RequestFactory> dataSourceProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(Object target) {
    // Casting null succeeds in Java, so a null target reaches the explicit check and gets its
    // descriptive NullPointerException.
    HomeFragment instance = (HomeFragment) target;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both the inherited and the shadowing queue field get injected
    ((BaseAppFragment)instance).requestQueue = requestQueueProvider.get();
    instance.dataSource = dataSourceProvider.get();
    instance.requestQueue = requestQueueProvider.get();
  }
}
