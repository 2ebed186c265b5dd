/*
 * Binds a dashboard game tile's title, inclusion text and cover into GameTileViewHolder, where
 * DashboardListAdapter fills them for each game. unbind nulls those fields and throws when
 * repeated.
 */
package com.gartaren.remotrcloud.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class DashboardListAdapter$GameTileViewHolder_ViewBinding implements Unbinder {
  public DashboardListAdapter.GameTileViewHolder target;

  public DashboardListAdapter$GameTileViewHolder_ViewBinding(DashboardListAdapter.GameTileViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.includedText = Utils.findRequiredViewAsType(source, R.id.included_text, "field 'includedText'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The card must exist and be a CardView, yet it is stored in no field, so a layout without it
    // fails here even though nothing uses it.
    Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.GameTileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.includedText = null;
    target.cover = null;
  }
}
