/*
 * Binds SteamLoginActivity's page progress bar, WebView and loading bar by id. It has no base
 * binding, so unbind only clears these three fields.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class SteamLoginActivity_ViewBinding implements Unbinder {
    public SteamLoginActivity target;

    public SteamLoginActivity_ViewBinding(SteamLoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type, so the layout must
        // contain all three ids.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.page_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SteamLoginActivity target = this.target;
        // Unbinding twice throws instead of running silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.webView = null;
        target.loading = null;
    }
}
