/*
 * ButterKnife binding for AwaitingActivity: the constructor finds the required hint_text and hint
 * views and stores them in the activity. unbind clears target first, then both fields, so a second
 * unbind throws IllegalStateException.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class AwaitingActivity_ViewBinding implements Unbinder {
    public AwaitingActivity target;

    public AwaitingActivity_ViewBinding(AwaitingActivity awaitingActivity, View view) {
        target = awaitingActivity;
        awaitingActivity.hintTextView = Utils.findRequiredViewAsType(view, R.id.hint_text, "field 'hintTextView'", TextView.class);
        awaitingActivity.hintLayout = Utils.findRequiredViewAsType(view, R.id.hint, "field 'hintLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AwaitingActivity awaitingActivity = target;
        if (awaitingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        awaitingActivity.hintTextView = null;
        awaitingActivity.hintLayout = null;
    }
}
