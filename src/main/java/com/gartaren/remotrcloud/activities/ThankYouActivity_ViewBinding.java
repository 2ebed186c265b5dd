/*
 * Wires ThankYouActivity's two buttons to its next and subscribe methods through listener objects
 * that hold both this binding and the activity. The button references are kept here so that unbind
 * can detach the listeners later.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listeners.ThankYouNextListener;
import app.ui.listeners.ThankYouSubscribeListener;

import id.skyegrid.skyegrid.R;

public class ThankYouActivity_ViewBinding implements Unbinder {
    public ThankYouActivity target;

    public View nextButton;
    public View subscribeButton;

    public ThankYouActivity_ViewBinding(ThankYouActivity target, View source) {
        this.target = target;

        View view;

        // Each view is kept in a field and also in the local, so the listener can be set now and
        // removed in unbind.
        nextButton = view = Utils.findRequiredView(source, R.id.button_next, "method 'next'");
        view.setOnClickListener(new ThankYouNextListener(this, target));

        subscribeButton = view = Utils.findRequiredView(source, R.id.subscribe, "method 'subscribe'");
        view.setOnClickListener(new ThankYouSubscribeListener(this, target));
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners stops the buttons from holding the listener objects, which still
        // reference the activity; a second unbind throws above before this point is reached.
        nextButton.setOnClickListener(null);
        nextButton = null;
        subscribeButton.setOnClickListener(null);
        subscribeButton = null;
    }
}
