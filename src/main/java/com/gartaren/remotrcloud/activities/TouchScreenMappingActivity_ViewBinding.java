/*
 * Looks up four required views in the given root and stores them on a TouchScreenMappingActivity,
 * then clears them again on unbind. No click listeners are attached, so unbinding only nulls
 * fields.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

/**
 * Binds TouchScreenMappingActivity's required views by id; the keyboard and its hint are looked up
 * by the activity itself.
 */
public class TouchScreenMappingActivity_ViewBinding implements Unbinder {
    public TouchScreenMappingActivity target;

    public TouchScreenMappingActivity_ViewBinding(TouchScreenMappingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or has the wrong view class, so a
        // mismatched layout fails here at bind time.
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", ImageButton.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.gamepadButtonsView = Utils.findRequiredViewAsType(source, R.id.gamepad_buttons_list, "field 'gamepadButtonsView'", ListView.class);
        target.errorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.error_refresh_layout, "field 'errorRefreshLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TouchScreenMappingActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind must be called exactly
        // once. The binding's own reference is dropped before the activity's fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.retry = null;
        target.loading = null;
        target.gamepadButtonsView = null;
        target.errorRefreshLayout = null;
    }
}
