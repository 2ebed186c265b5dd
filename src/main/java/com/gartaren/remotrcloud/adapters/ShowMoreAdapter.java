/*
 * Shows a list of game cards in a RecyclerView, one showmore_card tile per GameModel.
 * onCreateViewHolder inflates a card and wraps it in a GameTileViewHolder, whose constructor binds
 * the view fields. onBindViewHolder then fills that holder from the game at the given position,
 * setting the click handler, title, badges and label text and loading the cover image through
 * Glide. The games list is a public field read on each count and bind, so whoever replaces it
 * controls what is shown.
 */
package com.gartaren.remotrcloud.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartaren.remotrcloud.models.GameModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import app.home.rows.ShowMoreGameClickListener;
import app.images.GrayscaleTransformation;

import id.skyegrid.skyegrid.R;

import java.util.Collections;
import java.util.List;

public class ShowMoreAdapter extends RecyclerView.Adapter {

    static
    class GameTileViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TextView includedText;

        public ImageView cover;

        public FrameLayout favorite;

        public TextView hot;

        public TextView demo;

        public TextView maintenance;

        public TextView comingSoon;

        public ViewGroup labelLayout;

        public GameTileViewHolder(View view) {
            super(view);
            // Every field above must be filled here before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }

    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts as an empty list so the adapter reports no items before games are assigned.
     */
    public List<GameModel> games = Collections.emptyList();

    public ShowMoreAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        if(this.games == null) return 0;

        return this.games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameTileViewHolder tileViewHolder = (GameTileViewHolder) holder;
        // Relies on games still holding at least position + 1 items; a shorter list throws.
        final GameModel game = this.games.get(position);

        // A fresh listener is attached on every bind because holders are reused for other
        // positions, so it must carry this position's game.
        tileViewHolder.itemView.setOnClickListener(new ShowMoreGameClickListener(this, game));

        tileViewHolder.title.setText(game.getName());

        // Each badge is set to VISIBLE or GONE on every bind, since a recycled holder still shows
        // whatever the previous game left.
        if(game.isFavorite()){
            tileViewHolder.favorite.setVisibility(View.VISIBLE);
        } else {
            tileViewHolder.favorite.setVisibility(View.GONE);
        }

        // ViewCompat.setElevation takes pixels, so the labels are raised by 32 px regardless of
        // screen density.
        ViewCompat.setElevation(tileViewHolder.labelLayout, 32.0F);

        if(game.getState() == 1){
            tileViewHolder.comingSoon.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context).load(game.getCoverUrl());
            request.apply(new RequestOptions().transform(new GrayscaleTransformation()));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(tileViewHolder.cover);
        } else {
            tileViewHolder.comingSoon.setVisibility(View.GONE);

            RequestBuilder<Drawable> request = Glide.with(context).load(game.getCoverUrl());
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(tileViewHolder.cover);

        }

        // This is a separate check rather than an else branch. For state 2 the block above has
        // already hidden comingSoon and started a colour load, and this second load into the same
        // ImageView replaces it with a grayscale one.
        if(game.getState() == 2){
            tileViewHolder.maintenance.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context).load(game.getCoverUrl());
            request.apply(new RequestOptions().transform(new GrayscaleTransformation()));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(tileViewHolder.cover);
        } else {
            tileViewHolder.maintenance.setVisibility(View.GONE);
        }

        if(game.isLicenseRequired()){
            tileViewHolder.includedText.setText(R.string.license_required_title);
        } else {
            tileViewHolder.includedText.setText(R.string.included);
        }

        if(game.isDemo()){
            tileViewHolder.demo.setVisibility(View.VISIBLE);
        } else {
            tileViewHolder.demo.setVisibility(View.GONE);
        }

        if(game.isHot()){
            tileViewHolder.hot.setVisibility(View.VISIBLE);
        } else {
            tileViewHolder.hot.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the card its layout params, while false leaves adding it to the
        // RecyclerView.
        View view = inflater.inflate(R.layout.showmore_card, parent, false);
        return new GameTileViewHolder(view);
    }
}
