/*
 * Connects a similar-games tile holder to the views of its inflated card and later disconnects
 * them. The constructor fills each public view field by id from the root view, and unbind sets
 * them back to null, once per binding.
 */
package com.gartaren.remotrcloud.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class SimilarGamesAdapter$GameTileViewHolder_ViewBinding implements Unbinder {
  public SimilarGamesAdapter.GameTileViewHolder target;

  public SimilarGamesAdapter$GameTileViewHolder_ViewBinding(
      SimilarGamesAdapter.GameTileViewHolder target, View source) {
    // Stored first so that unbind can later find the holder whose fields it must clear.
    this.target = target;

    // A lookup fails if the layout lacks the id or holds a view of another class, and the quoted
    // text names the field in that failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.includedText = Utils.findRequiredViewAsType(source, R.id.included_text, "field 'includedText'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The card is looked up but not kept on the holder
    CardView cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.demo = Utils.findRequiredViewAsType(source, R.id.demo, "field 'demo'", TextView.class);
    target.maintenance = Utils.findRequiredViewAsType(source, R.id.maintenance, "field 'maintenance'", TextView.class);
    target.comingSoon = Utils.findRequiredViewAsType(source, R.id.coming_soon, "field 'comingSoon'", TextView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SimilarGamesAdapter.GameTileViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.includedText = null;
    target.cover = null;
    target.hot = null;
    target.demo = null;
    target.maintenance = null;
    target.comingSoon = null;
    target.labelLayout = null;
  }
}
