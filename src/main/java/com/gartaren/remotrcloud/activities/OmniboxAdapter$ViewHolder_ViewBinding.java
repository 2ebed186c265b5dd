/*
 * Binds the three views of an omnibox list row into a ViewHolder's fields and clears them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.gartaren.remotrcloud.activities;

import id.skyegrid.skyegrid.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class OmniboxAdapter$ViewHolder_ViewBinding implements Unbinder {
    public OmniboxAdapter.ViewHolder target;
    public OmniboxAdapter$ViewHolder_ViewBinding(OmniboxAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so a row
        // layout without these views fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.categories = Utils.findRequiredViewAsType(source, id.skyegrid.skyegrid.R.id.categories, "field 'categories'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, id.skyegrid.skyegrid.R.id.cover, "field 'cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        OmniboxAdapter.ViewHolder target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.categories = null;
        target.cover = null;
    }
}
