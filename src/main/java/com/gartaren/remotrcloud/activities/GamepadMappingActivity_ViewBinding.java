/*
 * Finds five views of the mapping layout by id and stores them in the activity's public fields,
 * failing with an exception if one is missing or has the wrong type; unbind clears them again.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartaren.remotrcloud.views.CustomKeyboard;

import id.skyegrid.skyegrid.R;

public class GamepadMappingActivity_ViewBinding implements Unbinder {
    public GamepadMappingActivity target;

    public GamepadMappingActivity_ViewBinding(GamepadMappingActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the description, so a failure reports which field the
        // view was meant for.
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", CustomKeyboard.class);
        target.errorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.error_refresh_layout, "field 'errorRefreshLayout'", RelativeLayout.class);
        target.gamepadButtonsView = Utils.findRequiredViewAsType(source, R.id.gamepad_buttons_list, "field 'gamepadButtonsView'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", ImageButton.class);
    }

    @Override
    public void unbind() {
        GamepadMappingActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboard = null;
        target.errorRefreshLayout = null;
        target.gamepadButtonsView = null;
        target.loading = null;
        target.retry = null;
    }
}
