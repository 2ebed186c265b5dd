/*
 * Fills DashboardAdapter's featured-row holder with three parallel lists of four views each: cover
 * images, clickable PopOutView holders and description texts. A list index stands for one featured
 * slot, so the adapter fills slot i by using the same index i in all three lists, and slot 0 is
 * the one it gives the wide cover and tile description. unbind clears the three lists and throws
 * if it runs twice.
 */
package com.gartaren.remotrcloud.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.gartaren.remotrcloud.views.dashboard.PopOutView;

import id.skyegrid.skyegrid.R;

public class DashboardAdapter$ViewHolder0_ViewBinding implements Unbinder {
  public DashboardAdapter.ViewHolder0 target;

  public DashboardAdapter$ViewHolder0_ViewBinding(DashboardAdapter.ViewHolder0 target, View source) {
    this.target = target;

    // The order of the ids fixes the index: featured_cover1 becomes index 0, so a hot games list
    // of six entries still fills only indexes 0 to 3.
    target.featuredGamesCovers = Utils.listOf(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.featured_cover1, "field 'featuredGamesCovers'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.featured_cover2, "field 'featuredGamesCovers'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.featured_cover3, "field 'featuredGamesCovers'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.featured_cover4, "field 'featuredGamesCovers'", ImageView.class)});
    target.featuredGames = Utils.listOf(new PopOutView[]{
        Utils.findRequiredViewAsType(source, R.id.featured_holder1, "field 'featuredGames'", PopOutView.class),
        Utils.findRequiredViewAsType(source, R.id.featured_holder2, "field 'featuredGames'", PopOutView.class),
        Utils.findRequiredViewAsType(source, R.id.featured_holder3, "field 'featuredGames'", PopOutView.class),
        Utils.findRequiredViewAsType(source, R.id.featured_holder4, "field 'featuredGames'", PopOutView.class)});
    target.featuredGamesDescriptions = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.featuredGameDescription1, "field 'featuredGamesDescriptions'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.featuredGameDescription2, "field 'featuredGamesDescriptions'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.featuredGameDescription3, "field 'featuredGamesDescriptions'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.featuredGameDescription4, "field 'featuredGamesDescriptions'", TextView.class)});
  }

  @Override
  public void unbind() {
    DashboardAdapter.ViewHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredGamesCovers = null;
    target.featuredGames = null;
    target.featuredGamesDescriptions = null;
  }
}
