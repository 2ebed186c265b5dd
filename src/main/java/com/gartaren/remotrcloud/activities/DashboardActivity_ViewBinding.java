/*
 * Looks up the dashboard's views in the inflated layout by resource id and stores them in the
 * activity's fields, then clears them again on unbind. The parent binding handles the views shared
 * with the base activity.
 */
package com.gartaren.remotrcloud.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class DashboardActivity_ViewBinding extends ActionBarActivity_ViewBinding {
  public DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, so a
    // layout mismatch fails at bind time rather than later.
    target.dashboardLines = Utils.findRequiredViewAsType(source, R.id.dashboard_lines_rv, "field 'dashboardLines'", RecyclerView.class);
    Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'actionBar'", Toolbar.class);
    target.errorRefreshLayout = Utils.findRequiredView(source, R.id.error_refresh_layout, "field 'errorRefreshLayout'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'drawerList'", NavigationView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardLines = null;
    target.errorRefreshLayout = null;
    target.drawerLayout = null;
    target.drawerList = null;

    // The base activity's fields are cleared after this class's own fields.
    super.unbind();
  }
}
