/*
 * Dagger members injector for CategoryGamesFragment: each injectMembers call assigns the inherited
 * requestQueue and the repository from their providers, and the fragment runs it in onAttach.
 */
package app.home.fragments;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import app.network.RequestFactory;
import dagger.MembersInjector;

public final class CategoryGamesMembersInjector
  implements MembersInjector<CategoryGamesFragment>
{
  public final Provider<RequestQueue> requestQueueProvider;

  public final Provider<RequestFactory> repositoryProvider;

  public CategoryGamesMembersInjector(
      Provider<RequestQueue> requestQueueProvider,
      Provider<RequestFactory> repositoryProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(CategoryGamesFragment instance) {
    // A null target fails at once with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestQueue = requestQueueProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
