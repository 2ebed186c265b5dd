/*
 * Base for full-screen item lists in a horizontal grid; subclasses supply the request, adapter,
 * title and icon, and may change the layout and empty message. onCreateView inflates layoutId,
 * binds the views and creates a StatusPanel with this fragment as its refresh listener. onResume
 * then calls loadData when autoLoad is set, which shows progress and queues the subclass request
 * under a tag that onDetach cancels. The fragment is also a Volley listener: onResponse chooses
 * between content, an empty-state view and an error, and onErrorResponse shows a connection
 * message.
 */
package app.home.fragments;

import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.rows.PairedRecyclerAdapter;
import app.images.StatusPanel;
import app.network.CachingGsonGetRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.models.ResponseListProvider;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

import java.util.List;

/**
 * T is bounded by the empty Item interface, so only item types that implement it can be listed.
 */
abstract public class MoreItemsFragment<T extends MoreItemsFragment.Item>
    extends BaseAppFragment implements StatusPanel.RefreshListener,
    Response.Listener<ResponseListProvider>, Response.ErrorListener {

  /**
   * Every request from loadData gets this tag, so cancelAll in onDetach drops whichever load is
   * still pending.
   */
  private static final String FRAGMENT_REQUEST_TAG = "HorizontalListFragment";

  public View root;
  public HorizontalGridView gridView;
  public ImageView icon;
  public TextView label;
  public RelativeLayout noItemsView;
  public TextView noItemsLabel;
  public StatusPanel statusView;
  /**
   * Read once in onCreateView, so a subclass must replace it before then, as
   * MoreCategoriesFragment does in onAttach.
   */
  public int layoutId = R.layout.fragment_more_games;
  /**
   * When false, onResume does not load, and data comes only from an explicit loadData or a retry
   * through onRefresh.
   */
  public boolean autoLoad = true;
  public ImageButton backButton;

  public abstract void setIconResource();

  public abstract void setTitle();

  public abstract PairedRecyclerAdapter createAdapter(List<T> items);

  /**
   * Used only when a successful response contains zero items.
   */
  public String getEmptyMessage() {
    return getString(R.string.no_items_default_message);
  }

  public void loadData() {
    // Needs the statusView that onCreateView creates, so this must not run before the view exists;
    // onResume follows onCreateView in the lifecycle.
    statusView.showLoading();
    // A new request is built on each call, so a retry never reuses an earlier request object.
    final Request request = createRequest();
    request.setTag(FRAGMENT_REQUEST_TAG);
    requestQueue.add(request);
  }

  public abstract CachingGsonGetRequest createRequest();

  /**
   * A non-success status shows the error panel with a retry option.
   */
  @Override public void onResponse(ResponseListProvider response) {
    // For example, 3 items give an adapter and a fade-in, 0 items give the no-items view, and a
    // null list is treated like a failed status.
    if (response.getStatus() == ResponseStatus.SUCCESS) {
      List<T> result = response.getResponseList();
      if (result != null) {
        if (result.size() > 0) {
          noItemsView.setVisibility(View.INVISIBLE);
          PairedRecyclerAdapter adapter = createAdapter(result);
          gridView.setAdapter(adapter);
          statusView.showContent();
          // getContext returns null once detached, and loadAnimation needs a context, so the
          // animation is skipped then.
          if (getContext() != null) {
            root.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_smaller_to_normal));
          }
        } else {
          // Only the progress bar is hidden, without calling a panel state method, and the
          // no-items view is shown in its place.
          statusView.progressBar.setVisibility(View.INVISIBLE);
          String emptyMessage = getEmptyMessage();
          noItemsLabel.setText(emptyMessage);
          noItemsView.setVisibility(View.VISIBLE);
        }
      } else {
        statusView.showError(getString(R.string.favorites_request_response_failure));
      }
    } else {
      statusView.showError(getString(R.string.favorites_request_response_failure));
    }
  }

  /**
   * Any Volley failure ends here and shows the connection message; the retry button can then
   * reload through onRefresh.
   */
  @Override public void onErrorResponse(VolleyError error) {
    statusView.showError(getString(R.string.check_internet_connection));
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    root = inflater.inflate(layoutId, container, false);

    noItemsView = (RelativeLayout) root.findViewById(R.id.no_items_view);
    noItemsLabel = (TextView) root.findViewById(R.id.no_items_label);
    gridView = (HorizontalGridView) root.findViewById(R.id.more_grid);
    label = (TextView) root.findViewById(R.id.more_label);
    icon = (ImageView) root.findViewById(R.id.more_icon);

    backButton = (ImageButton) root.findViewById(R.id.fragment_more_back_button);
    RelativeLayout contentView = (RelativeLayout) root.findViewById(R.id.fragment_more_content_view);
    RelativeLayout errorView = (RelativeLayout) root.findViewById(R.id.fragment_more_request_error_view);
    TextView errorMessage = (TextView) root.findViewById(R.id.fragment_more_request_error_message);
    ImageButton retryButton = (ImageButton) root.findViewById(R.id.fragment_more_retry_button);
    ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.fragment_more_progress_bar);
    // The panel is built locally and then stored in the field, with this fragment as its listener
    // so a retry calls onRefresh.
    StatusPanel statusView = new StatusPanel(errorView, contentView, progressBar,
        errorMessage, retryButton);
    statusView.listener = this;
    this.statusView = statusView;
    backButton.setOnClickListener(new BackButtonClickListener(this));

    // These hooks run after label and icon are bound, so subclass implementations can use those
    // fields.
    setTitle();
    setIconResource();
    return root;
  }

  @Override public void onDetach() {
    // Cancels the tagged load, so Volley delivers no response to a fragment that has left its
    // activity.
    requestQueue.cancelAll(FRAGMENT_REQUEST_TAG);
    super.onDetach();
  }

  @Override public void onRefresh() {
    loadData();
  }

  /**
   * Marker with no methods; item models implement it to satisfy the bound on T.
   */
  public interface Item {

  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back to this fragment, for example after back navigation,
    // reloads the list.
    if (autoLoad) {
      loadData();
    }
  }
}
