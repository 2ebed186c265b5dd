/*
 * Connects the popup layout to InfoPopupActivity: three views go into its fields, and the frame
 * and button get click listeners that hold both this binding and the activity. unbind clears the
 * fields and detaches both listeners, and throws if called twice.
 */
package com.gartaren.remotrcloud.activities;

import id.skyegrid.skyegrid.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.listeners.ButtonClickListener;
import app.ui.listeners.FrameClickListener;

public class InfoPopupActivity_ViewBinding implements Unbinder {
    public InfoPopupActivity target;

    public View frameLayoutView;
    public View buttonView;

    public InfoPopupActivity_ViewBinding(final InfoPopupActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, id.skyegrid.skyegrid.R.id.message, "field 'message'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, id.skyegrid.skyegrid.R.id.image, "field 'image'", ImageView.class);

        // The frame and button views are kept here rather than in the activity, so unbind can
        // remove their listeners.
        frameLayoutView = Utils.findRequiredView(source, id.skyegrid.skyegrid.R.id.frame_layout, "method 'onFrameClick'");
        frameLayoutView.setOnClickListener(new FrameClickListener(this, target));

        buttonView = Utils.findRequiredView(source, id.skyegrid.skyegrid.R.id.button, "method 'onButtonClick'");
        buttonView.setOnClickListener(new ButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        InfoPopupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.message = null;
        target.image = null;

        frameLayoutView.setOnClickListener(null);
        frameLayoutView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
