/*
 * Binds RegisterActivity's marketing checkbox after the base binding has bound the shared
 * credential views, and in unbind clears it before the base clears its own.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class RegisterActivity_ViewBinding extends UserCredentialsActivity_ViewBinding {
    public RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        super(target, source);
        this.target = target;

        // The lookup throws if the layout has no view with this id or the view is not a CheckBox.
        target.marketingCheckbox = Utils.findRequiredViewAsType(source, R.id.marketing_checkbox, "field 'marketingCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.marketingCheckbox = null;

        super.unbind();
    }
}
