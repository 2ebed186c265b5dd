/*
 * Home screen fragment with a grid of hot games and a grid of categories, each filled by its own
 * Volley request, and a StatusPanel that switches between the loading, error and content states.
 * onAttach injects the queue and request factory before onCreateView uses them. onCreateView binds
 * the views and wires the click, search, favourites and retry listeners, then either fetches data
 * or rebuilds the adapters from the lists kept in fields. The listener classes hold only a
 * fragment reference and act on it through the static accessors at the bottom. Both requests carry
 * one tag, so onDetach cancels them together.
 */
package app.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.rows.CategoryAdapter;
import app.home.rows.GameGridAdapter;
import app.images.StatusPanel;
import app.di.DaggerAppComponent;
import app.network.RequestFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.gartaren.remotrcloud.models.CategoryModel;
import com.gartaren.remotrcloud.models.GameModel;

import id.skyegrid.skyegrid.R;

import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseAppFragment {

  /**
   * Shared by both home requests, so that a single cancelAll in onDetach drops whichever of them
   * is still pending.
   */
  private static final String FRAGMENT_REQUEST_TAG = "HomeFragment";

  // ==================================================================================================
  // INJECTION
  // ==================================================================================================

  @Inject public RequestQueue requestQueue;
  /**
   * Builds the two home requests and exposes the session that decides whether the favourites
   * button is shown.
   */
  @Inject public RequestFactory dataSource;

  // ==================================================================================================
  // STATE
  // ==================================================================================================

  public View contentView;
  public GridView hotTitlesGrid;
  public GridView categoriesGrid;
  /**
   * These lists outlive the view. When both are non-null, onCreateView rebuilds the grids from
   * them instead of sending new requests.
   */
  public List<GameModel> games;
  public List<CategoryModel> categories;
  /**
   * Created again in each onCreateView, and reached by the listener classes through getStatusView.
   */
  public StatusPanel statusView;

  // ==================================================================================================
  // UI EVENTS
  // ==================================================================================================

  @Override
  public void onAttach(Context context) {
    // Members are injected right after attaching, so requestQueue and dataSource are set before
    // onCreateView reads dataSource.session and possibly calls fetchHomeData.
    super.onAttach(context);
    ((DaggerAppComponent) getAppComponent()).bootReceiverInjector.injectMembers(this);
  }

  @Override
  public void onDetach() {
    // Cancels both tagged requests, so Volley does not deliver their responses to listeners that
    // would touch this fragment's views after detach.
    requestQueue.cancelAll(FRAGMENT_REQUEST_TAG);
    super.onDetach();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_home, container, false);

    hotTitlesGrid = (GridView) rootView.findViewById(R.id.hot_titles_grid);
    categoriesGrid = (GridView) rootView.findViewById(R.id.categories_grid);
    final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.fragment_home_progress_bar);
    contentView = rootView.findViewById(R.id.horizontal_scroll_view_bg);
    final RelativeLayout errorView = (RelativeLayout) rootView.findViewById(R.id.fragment_home_request_error_view);
    final TextView errorMessage = (TextView) rootView.findViewById(R.id.fragment_home_request_error_message);
    final ImageButton refreshButton = (ImageButton) rootView.findViewById(R.id.fragment_home_retry_button);

    statusView = new StatusPanel(errorView, contentView, progressBar, errorMessage, refreshButton);
    // A retry from the status panel goes to CategoriesRefreshListener, which is built with this
    // fragment.
    statusView.listener = new CategoriesRefreshListener(this);
    hotTitlesGrid.setOnItemClickListener(new CategoriesGameClickListener(this));
    categoriesGrid.setOnItemClickListener(new CategoryClickListener(this));
    ((TextView) rootView.findViewById(R.id.home_search_field)).setOnEditorActionListener(new SearchActionListener(this));
    View favoritesButton = rootView.findViewById(R.id.home_favorites_button);
    favoritesButton.setOnClickListener(new FavoritesClickListener(this));
    // Favourites need an account, as on game details.
    favoritesButton.setVisibility(dataSource.session.isLoggedIn() ? View.VISIBLE : View.GONE);

    // A fetch runs when either list is missing. When both survived from an earlier view, the
    // adapters are rebuilt from them and the content is shown at once, with no request sent.
    if (categories == null || games == null) {
      fetchHomeData();
    } else {
      hotTitlesGrid.setAdapter(new GameGridAdapter(getContext(), games, R.layout.games_list_item));
      categoriesGrid.setAdapter(new CategoryAdapter(getContext(),
          categories, R.layout.categories_list_item));
      showContent();
    }
    return rootView;
  }

  /**
   * Makes the same two calls as animateContent; this version is used on the cached-data path in
   * onCreateView.
   */
  public final void showContent() {
    statusView.showContent();
    contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_bigger_to_normal));
  }

  // ==================================================================================================
  // NETWORKING
  // ==================================================================================================

  public final void fetchHomeData() {
    // Progress is shown before anything is queued. Each request asks for 5 items, and the
    // responses may arrive in either order, which is why HomeGamesListener checks the categories
    // grid before revealing content.
    statusView.showLoading();
    // The categories request uses HomeRequestErrorListener and the games request uses
    // HomeGamesErrorListener; both show the same connection message.
    final Request topGamesRequest = dataSource.getCategoriesLimited(5,
        new CategoriesSuccessListener(this), new HomeRequestErrorListener(this));
    topGamesRequest.setTag(FRAGMENT_REQUEST_TAG);
    final Request gamesRequest = dataSource.getHotGamesLimited(5,
        new HomeGamesListener(this), new HomeGamesErrorListener(this));
    gamesRequest.setTag(FRAGMENT_REQUEST_TAG);
    // Both requests are tagged before they are added, so the cancelAll in onDetach can find them.
    requestQueue.add(gamesRequest);
    requestQueue.add(topGamesRequest);
  }

  // ==================================================================================================
  // NAV
  // ==================================================================================================

  public void openCategoryFragment(final Class fragment, final String code) {
    // newInstance needs a public no-argument constructor on the class. If instantiation fails, the
    // stack trace is printed and no navigation happens.
    try {
      Fragment newFragment = (Fragment) fragment.newInstance();

      Bundle bundle = new Bundle();
      // The code is passed to the new fragment under the key category_name in its arguments.
      bundle.putString("category_name", code);
      newFragment.setArguments(bundle);
      openFragment(newFragment);
    } catch (java.lang.InstantiationException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public void openFragment(Fragment newFragment) {
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    // Replaces the whole activity content and pushes the transaction onto the back stack, so back
    // returns here. This fragment exits with fade_out_normal_to_bigger, and the new fragment exits
    // with fade_out_normal_to_smaller when popped. commitAllowingStateLoss still commits after the
    // state has been saved, at the cost of the transaction being lost on restore.
    fragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.empty, R.anim.fade_out_normal_to_bigger,
            R.anim.empty, R.anim.fade_out_normal_to_smaller)
        .replace(android.R.id.content, newFragment)
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  // ==================================================================================================
  // ACCESSORS
  // ==================================================================================================

  public static void reloadData(HomeFragment homeFragment) {
    // Lets the refresh listener start a new fetch, which shows progress again and re-sends both
    // requests.
    homeFragment.fetchHomeData();
  }

  public static GridView getCategoriesGrid(HomeFragment homeFragment) {
    return homeFragment.categoriesGrid;
  }

  public static GridView getHotTitlesGrid(HomeFragment homeFragment) {
    return homeFragment.hotTitlesGrid;
  }

  public static void animateContent(HomeFragment homeFragment) {
    // Makes the same two calls as showContent, for listeners that only hold a HomeFragment
    // reference.
    homeFragment.statusView.showContent();
    homeFragment.contentView.startAnimation(AnimationUtils.loadAnimation(homeFragment.getContext(), R.anim.fade_in_bigger_to_normal));
  }

  public static StatusPanel getStatusView(HomeFragment homeFragment) {
    return homeFragment.statusView;
  }

  public static List setCategories(HomeFragment homeFragment, List categories) {
    // Stores the list so that a later onCreateView can skip the request, and returns the value
    // assigned.
    return homeFragment.categories = categories;
  }

  public static List setGames(HomeFragment homeFragment, List games) {
    // HomeGamesListener calls this with the list after appending its extra empty entry, so the
    // cached list already contains that entry.
    return homeFragment.games = games;
  }
}
