/*
 * Binds ShowMoreActivity's grid, loading bar and error view on top of the base action-bar binding.
 * Unbind clears these three fields before the base binding clears its own.
 */
package com.gartaren.remotrcloud.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class ShowMoreActivity_ViewBinding extends ActionBarActivity_ViewBinding {
    public ShowMoreActivity target;

    public ShowMoreActivity_ViewBinding(ShowMoreActivity target, View source) {
        super(target, source);
        this.target = target;

        target.grid = Utils.findRequiredViewAsType(source, R.id.grid_rv, "field 'grid'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        // Looked up as a plain View with no type check, because only its visibility is switched.
        target.errorRefreshView = Utils.findRequiredView(source, R.id.error_refresh_layout, "field 'errorRefreshView'");
    }

    @Override
    public void unbind() {
        ShowMoreActivity target = this.target;
        // Unbinding twice throws, so the base unbind also runs at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.grid = null;
        target.loading = null;
        target.errorRefreshView = null;

        super.unbind();
    }
}
