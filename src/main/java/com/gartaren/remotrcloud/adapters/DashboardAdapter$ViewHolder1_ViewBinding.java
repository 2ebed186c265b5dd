/*
 * Binds one category row of DashboardAdapter: the RecyclerView for the row's games, its label and
 * its show-more button, all found in the row's view and cleared together on unbind, which fails on
 * a second call.
 */
package com.gartaren.remotrcloud.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.gartaren.remotrcloud.views.VectorCompatButton;

import id.skyegrid.skyegrid.R;

public class DashboardAdapter$ViewHolder1_ViewBinding implements Unbinder {
  public DashboardAdapter.ViewHolder1 target;

  public DashboardAdapter$ViewHolder1_ViewBinding(DashboardAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Every category row uses this id, not only the last-played row.
    target.category = Utils.findRequiredViewAsType(source, R.id.dashboard_last_played_rv, "field 'category'", RecyclerView.class);
    target.categoryLabel = Utils.findRequiredViewAsType(source, R.id.dashboard_list_label, "field 'categoryLabel'", TextView.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMore'", VectorCompatButton.class);
  }

  @Override
  public void unbind() {
    DashboardAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.categoryLabel = null;
    target.showMore = null;
  }
}
