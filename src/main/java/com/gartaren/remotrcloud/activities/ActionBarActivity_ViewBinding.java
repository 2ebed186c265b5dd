/*
 * ButterKnife binding that fills the toolbar, app bar layout and progress bar fields of
 * ActionBarActivity from the source view, each found by id and cast to its type. A missing or
 * wrongly typed view fails when the binding is built. unbind clears the same fields and may run
 * only once.
 */
package com.gartaren.remotrcloud.activities;

import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class ActionBarActivity_ViewBinding implements Unbinder {
  private ActionBarActivity target;

  public ActionBarActivity_ViewBinding(ActionBarActivity target, View source) {
    this.target = target;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'actionBar'", Toolbar.class);
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'actionBarLayout'", AppBarLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled after the binding has let go of it.
    ActionBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.actionBar = null;
    target.actionBarLayout = null;
    target.loading = null;
  }
}
