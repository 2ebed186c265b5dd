/*
 * Shows one dashboard row's games as tiles. DashboardAdapter creates one of these per row bind,
 * sets games and notifies it. Each bind then puts the game's name, an included or license-required
 * caption and its cover into a recycled tile, and records the game in the tile holder's game
 * field. Tile clicks are handled by a listener created once per holder.
 */
package com.gartaren.remotrcloud.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartaren.remotrcloud.models.DashboardGameModel;
import com.gartaren.remotrcloud.models.GameModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import app.home.rows.GameTileClickListener;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class DashboardListAdapter extends RecyclerView.Adapter {

  public Context context;
  /**
   * Must be set before the adapter is attached, since getItemCount reads its size.
   */
  public List<DashboardGameModel> games;
  public LayoutInflater inflater;

  public DashboardListAdapter(Context context) {
    this.context = context;
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override public int getItemCount() {
    return games.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    GameTileViewHolder viewHolder = (GameTileViewHolder) holder;
    DashboardGameModel game = games.get(position);
    viewHolder.game = game;
    viewHolder.title.setText(game.getName());
    // The caption tells games that need a license apart from games that are included.
    if (game.isLicenseRequired()) {
      viewHolder.includedText.setText(R.string.license_required_title);
    } else {
      viewHolder.includedText.setText(R.string.included);
    }
    // Loading into cover replaces any earlier Glide request on that view, so a recycled tile does
    // not keep loading the previous game's cover.
    RequestBuilder<Drawable> request = Glide.with(context).load(game.getCoverUrl());
    request.apply(new RequestOptions().centerCrop());
    request.transition(DrawableTransitionOptions.withCrossFade());
    request.into(viewHolder.cover);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.dashboard_card, parent, false);
    return new GameTileViewHolder(view);
  }

  public static class GameTileViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView includedText;
    public ImageView cover;
    /**
     * Declared as GameModel but holds the DashboardGameModel set in onBindViewHolder.
     */
    public GameModel game;

    public GameTileViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Attached once per holder, not once per bind, and it is given the holder and its view
      // rather than a game.
      itemView.setOnClickListener(new GameTileClickListener(this, itemView));
    }
  }
}
