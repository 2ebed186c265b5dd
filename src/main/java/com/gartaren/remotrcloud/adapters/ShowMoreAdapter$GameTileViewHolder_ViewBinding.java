/*
 * Connects a show-more tile holder to the views of its inflated card and later disconnects them.
 * The constructor takes the holder and the root view and fills each public view field by looking
 * up its id. unbind hands the holder back with those fields set to null and may be called once per
 * binding.
 */
package com.gartaren.remotrcloud.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class ShowMoreAdapter$GameTileViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  public ShowMoreAdapter.GameTileViewHolder target;

  public ShowMoreAdapter$GameTileViewHolder_ViewBinding(ShowMoreAdapter.GameTileViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.includedText = Utils.findRequiredViewAsType(source, R.id.included_text, "field 'includedText'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The card is looked up but not kept on the holder
    CardView cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'favorite'", FrameLayout.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.demo = Utils.findRequiredViewAsType(source, R.id.demo, "field 'demo'", TextView.class);
    target.maintenance = Utils.findRequiredViewAsType(source, R.id.maintenance, "field 'maintenance'", TextView.class);
    target.comingSoon = Utils.findRequiredViewAsType(source, R.id.coming_soon, "field 'comingSoon'", TextView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ShowMoreAdapter.GameTileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.title = null;
    target.includedText = null;
    target.cover = null;
    target.favorite = null;
    target.hot = null;
    target.demo = null;
    target.maintenance = null;
    target.comingSoon = null;
    target.labelLayout = null;
  }
}
