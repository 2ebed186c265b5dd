/*
 * Dagger members injector for SearchFragment. SearchFragment declares its own requestQueue, which
 * hides the one in BaseAppFragment, so both fields are filled, each from a separate provider call,
 * along with the repository.
 */
package app.home.fragments;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import app.network.RequestFactory;
import dagger.MembersInjector;

public final class SearchMembersInjector
  implements MembersInjector<SearchFragment>
{
  public final Provider<RequestQueue> requestQueueProvider;

  public final Provider<RequestFactory> repositoryProvider;

  public SearchMembersInjector(
      Provider<RequestQueue> requestQueueProvider,
      Provider<RequestFactory> repositoryProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseAppFragment) instance).requestQueue = requestQueueProvider.get();
    // This write goes to SearchFragment's own field, while the cast above wrote the base class
    // field. Whether both receive the same queue depends on the provider's scope.
    instance.requestQueue = requestQueueProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
