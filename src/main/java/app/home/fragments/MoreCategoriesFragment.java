/*
 * Category list screen built on MoreItemsFragment. It supplies the request, adapter, icon, title
 * and layout, while the base class drives loading, empty and error display. Request callbacks go
 * through the separate CategoriesListListener and CategoriesErrorListener classes, which call the
 * static handleResponse and handleError here. handleResponse reaches the inherited onResponse
 * through superOnResponse.
 */
package app.home.fragments;

import android.content.Context;

import app.home.rows.CategoryAdapter2;
import app.home.rows.PairedRecyclerAdapter;
import app.network.CachingGsonGetRequest;
import app.network.RequestFactory;
import app.di.DaggerAppComponent;

import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.models.CategoryModel;
import com.gartaren.remotrcloud.models.ResponseListProvider;

import id.skyegrid.skyegrid.R;

import java.util.List;

import javax.inject.Inject;

public class MoreCategoriesFragment extends MoreItemsFragment<CategoryModel> {

  @Inject public RequestFactory dataSource;

  public static void handleResponse(MoreCategoriesFragment fragment, ResponseListProvider response) {
    fragment.superOnResponse(response);
  }

  @Override public CachingGsonGetRequest createRequest() {
    // Called on every load, so each retry or resume sends a new categories request.
    return dataSource.getCategories(new CategoriesListListener(this), new CategoriesErrorListener(this));
  }

  @Override public void setIconResource() {
    icon.setImageResource(R.drawable.ic_categories_small_white);
  }

  @Override public void setTitle() {
    label.setText(getString(R.string.all_categories));
  }

  @Override public PairedRecyclerAdapter createAdapter(List<CategoryModel> categories) {
    // Each adapter row uses the double category layout.
    return new CategoryAdapter2(getContext(), categories, R.layout.double_category_list_item);
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs right after super.onAttach, because onResume's loadData calls createRequest,
    // which needs dataSource.
    super.onAttach(context);
    ((DaggerAppComponent) getAppComponent()).alarmInjector.injectMembers(this);
    // Must be set before onCreateView inflates layoutId; otherwise the base class's default games
    // layout would be used.
    layoutId = R.layout.fragment_more_categories;
  }

  public static void handleError(MoreCategoriesFragment fragment, VolleyError error) {
    // Shows the same message as the inherited onErrorResponse, whatever the error.
    fragment.statusView.showError(fragment.getString(R.string.check_internet_connection));
  }

  // Lets the static helper reach the inherited response handling
  private void superOnResponse(ResponseListProvider response) {
    super.onResponse(response);
  }
}
