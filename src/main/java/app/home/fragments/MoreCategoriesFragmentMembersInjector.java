/*
 * Dagger members injector for MoreCategoriesFragment that sets the inherited requestQueue and the
 * fragment's own dataSource from its two providers. It is called from onAttach, before any request
 * is built.
 */
package app.home.fragments;

import app.network.RequestFactory;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreCategoriesFragmentMembersInjector implements MembersInjector {
  public final Provider<RequestQueue> requestQueueProvider;
  public final Provider<RequestFactory> dataSourceProvider;

  public MoreCategoriesFragmentMembersInjector(Provider<RequestQueue> requestQueueProvider,Provider<RequestFactory> dataSourceProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(Object target) {
    MoreCategoriesFragment instance = (MoreCategoriesFragment) target;
    // A null target passes the cast above and is rejected here with a descriptive
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestQueue = requestQueueProvider.get();
    instance.dataSource = dataSourceProvider.get();
  }
}
