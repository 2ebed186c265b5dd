/*
 * Binds a WebPageActivity's progress bar, web view and loading indicator into its fields from the
 * activity's root view, and nulls them again on unbind. unbind works only once: a second call
 * finds the target already cleared and throws IllegalStateException.
 */
package com.gartaren.remotrcloud.activities;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class WebPageActivity_ViewBinding implements Unbinder {
  public WebPageActivity target;

  public WebPageActivity_ViewBinding(WebPageActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.page_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The app bar layout must exist and be an AppBarLayout, or binding fails here, but the result
    // goes into no field, so unbind has nothing to clear for it.
    Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    WebPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.loading = null;
  }
}
