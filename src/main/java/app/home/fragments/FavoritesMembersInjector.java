/*
 * Dagger members injector for FavoritesFragment: injectMembers fills the inherited requestQueue
 * and the repository from their providers, and FavoritesFragment calls it from onAttach.
 */
package app.home.fragments;

import com.android.volley.RequestQueue;

import javax.inject.Provider;

import app.network.RequestFactory;
import dagger.MembersInjector;

public final class FavoritesMembersInjector
  implements MembersInjector<FavoritesFragment>
{
  public final Provider<RequestQueue> requestQueueProvider;

  public final Provider<RequestFactory> repositoryProvider;

  public FavoritesMembersInjector(
      Provider<RequestQueue> requestQueueProvider,
      Provider<RequestFactory> repositoryProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Rejects a null target with NullPointerException before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestQueue = requestQueueProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
