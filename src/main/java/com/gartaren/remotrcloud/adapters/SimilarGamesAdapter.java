/*
 * Shows a RecyclerView of similar games as dashboard_card tiles, one per GameModel in the public
 * games list. onCreateViewHolder inflates a card, and its holder binds the views. onBindViewHolder
 * sets the click handler, title, label elevation, state badges, licence text and the demo and hot
 * badges. It also loads the cover through Glide, in grayscale for states 1 and 2. Unlike the
 * show-more tiles, these have no favourite marker and no cross-fade.
 */
package com.gartaren.remotrcloud.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartaren.remotrcloud.models.GameModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import app.home.rows.SimilarGamesClickListener;
import app.images.GrayscaleTransformation;

import id.skyegrid.skyegrid.R;

import java.util.Collections;
import java.util.List;

public class SimilarGamesAdapter extends RecyclerView.Adapter {

    public interface SimilarGamesListener {
    }

    static
    class GameTileViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TextView includedText;

        public ImageView cover;

        public TextView hot;

        public TextView demo;

        public TextView maintenance;

        public TextView comingSoon;

        public ViewGroup labelLayout;

        public GameTileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public final SimilarGamesListener listener;
    public Context context;
    public LayoutInflater inflater;
    public List<GameModel> games = Collections.emptyList();



    public SimilarGamesAdapter(Context context, SimilarGamesListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null games list counts as zero items, so RecyclerView asks for no bindings.
        if(this.games == null) return 0;

        return this.games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameTileViewHolder tileViewHolder = (GameTileViewHolder) holder;
        final GameModel game = this.games.get(position);

        // The listener receives this adapter and the game captured for this position, and it is
        // replaced on each rebind of a reused holder.
        tileViewHolder.itemView.setOnClickListener(new SimilarGamesClickListener(this, game));

        tileViewHolder.title.setText(game.getName());

        // Elevation is given in pixels, so the label layout is lifted by 32 px, unscaled by
        // density.
        ViewCompat.setElevation(tileViewHolder.labelLayout, 32.0F);

        // For example, state 1 shows comingSoon, hides maintenance below and loads a grayscale
        // cover. Any other state except 2, such as 0, hides both badges and loads the cover in
        // colour.
        if(game.getState() == 1){
            tileViewHolder.comingSoon.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context).load(game.getCoverUrl());
            request.apply(new RequestOptions().transform(new GrayscaleTransformation()));
            request.into(tileViewHolder.cover);
        } else {
            tileViewHolder.comingSoon.setVisibility(View.GONE);

            Glide.with(context).load(game.getCoverUrl()).into(tileViewHolder.cover);

        }

        // For state 2, the colour load started above is superseded by this grayscale load into the
        // same ImageView.
        if(game.getState() == 2){
            tileViewHolder.maintenance.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context).load(game.getCoverUrl());
            request.apply(new RequestOptions().transform(new GrayscaleTransformation()));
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
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = inflater.inflate(R.layout.dashboard_card, parent, false);
        return new GameTileViewHolder(view);
    }
}
