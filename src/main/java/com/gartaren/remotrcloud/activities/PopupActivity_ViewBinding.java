/*
 * Binds the onboarding popup. It stores the arrow image in the activity and attaches listeners to
 * the OK button and to the area outside the popup. Those two views are kept here so unbind can
 * detach their listeners. unbind clears the arrow field and both listeners and may run only once;
 * a second call throws.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listeners.PopupOkClickListener;
import app.ui.listeners.PopupDismissClickListener;

import id.skyegrid.skyegrid.R;

public class PopupActivity_ViewBinding implements Unbinder {
    public PopupActivity target;
    public View okButtonView;
    public View outsideView;

    public PopupActivity_ViewBinding(final PopupActivity target, View source) {
        this.target = target;

        View view;
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ingame_onboarding_button, "method 'ok'");
        okButtonView = view;
        view.setOnClickListener(new PopupOkClickListener(this, target));
        // Tapping outside the popup has its own listener, separate from the OK button.
        view = Utils.findRequiredView(source, R.id.outside, "method 'dismiss'");
        outsideView = view;
        view.setOnClickListener(new PopupDismissClickListener(this, target));
    }

    @Override
    public void unbind() {
        PopupActivity target = this.target;
        // A second unbind finds target already null and throws, rather than touching views already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.arrow = null;
            okButtonView.setOnClickListener(null);
            okButtonView = null;
            outsideView.setOnClickListener(null);
            outsideView = null;
        }
    }
}
