/*
 * Fills two-item rows of game tiles: a top game and an optional bottom one, each with a cover, a
 * title and status badges chosen from the game's state and flags. initHolder maps the row's views
 * onto holder fields. bindPair loads covers through Glide, greyed for games in state 2, and sets
 * titles, badge visibility and click listeners that open the game details screen. When a row
 * leaves the window its covers are cleared, and when it comes back it is bound again so the covers
 * reload.
 */
package app.home.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.images.GrayscaleTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gartaren.remotrcloud.models.GameModel;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class GameAdapter extends PairedRecyclerAdapter<GameModel> {
    public GameAdapter(Context context, List<GameModel> list, int rowCount) {
        super(context, list, rowCount);
    }

    @Override
    public PairViewHolder initHolder(View view, PairViewHolder holder) {
        // Top views go to the primary and top fields, bottom views to the secondary and bottom
        // fields; bindPair calls methods on each of them without null checks, so every one must be
        // found in the layout.
        holder.firstContainer = view.findViewById(R.id.top_game_view);
        holder.secondContainer = view.findViewById(R.id.bottom_game_view);

        holder.primaryImage = view.findViewById(R.id.top_game_image);
        holder.secondaryImage = view.findViewById(R.id.bottom_game_image);

        holder.primaryLabel = view.findViewById(R.id.top_game_title);
        holder.secondaryLabel = view.findViewById(R.id.bottom_game_title);

        holder.topMaintenanceLabel = view.findViewById(R.id.top_game_maintenance);
        holder.topComingSoonLabel = view.findViewById(R.id.top_game_coming_soon);
        holder.topHotLabel = view.findViewById(R.id.top_game_hot);
        holder.topNewLabel = view.findViewById(R.id.top_game_new);
        holder.topDemoLabel = view.findViewById(R.id.top_game_demo);

        holder.bottomMaintenanceLabel = view.findViewById(R.id.bottom_game_maintenance);
        holder.bottomComingSoonLabel = view.findViewById(R.id.bottom_game_coming_soon);
        holder.bottomHotLabel = view.findViewById(R.id.bottom_game_hot);
        holder.bottomNewLabel = view.findViewById(R.id.bottom_game_new);
        holder.bottomDemoLabel = view.findViewById(R.id.bottom_game_demo);

        // The tint views are overlays shown only for state 2 games, on top of the greyed cover.
        holder.primaryOverlay = view.findViewById(R.id.top_game_tint);
        holder.secondaryOverlay = view.findViewById(R.id.bottom_game_tint);

        return holder;
    }

    @Override
    public void bindPair(final GameModel top, final GameModel bottom, PairViewHolder holder) {

        // state 2 marks a game under maintenance, state 1 one that is coming soon
        if (top.getCoverUrl() != null && !top.getCoverUrl().isEmpty()) {
            // Example: a state 2 game with a cover URL gets a greyed cover, a visible maintenance
            // label and overlay, and no hot, new or demo badge.
            if (top.getState() == 2) {
                RequestBuilder<Drawable> albumCoverRequest = Glide.with(context)
                        .load(top.getCoverUrl());
                // transform (not optionalTransform) makes the grayscale transform required, so
                // Glide fails the load instead of showing colour if it cannot apply it.
                albumCoverRequest.apply(new RequestOptions().transform(new GrayscaleTransformation()));
                albumCoverRequest.into(holder.primaryImage);
            } else {
                // Any other state loads the cover in colour, with no transform.
                Glide.with(context)
                        .load(top.getCoverUrl())
                        .into(holder.primaryImage);
            }
        } else {
            // Clearing cancels any pending load for this reused view and removes the previous
            // game's cover.
            Glide.with(context).clear(holder.primaryImage);
        }
        holder.primaryLabel.setText(top.getName());
        // A new listener per bind captures the game now shown, so a recycled holder never opens
        // the game it showed before.
        holder.firstContainer.setOnClickListener(new TopGameClickListener(this, top));


        // A null bottom skips both the cover and the labels; onBindViewHolder has already hidden
        // the bottom half.
        if (bottom != null) {
            if (bottom.getCoverUrl() != null && !bottom.getCoverUrl().isEmpty()) {
                if (bottom.getState() == 2) {
                    RequestBuilder<Drawable> albumCoverRequest = Glide.with(context)
                            .load(bottom.getCoverUrl());
                    albumCoverRequest.apply(new RequestOptions().transform(new GrayscaleTransformation()));
                    albumCoverRequest.into(holder.secondaryImage);
                } else {
                    Glide.with(context)
                            .load(bottom.getCoverUrl())
                            .into(holder.secondaryImage);
                }
            } else {
                Glide.with(context).clear(holder.secondaryImage);
            }
            holder.secondaryLabel.setText(bottom.getName());
            holder.secondContainer.setOnClickListener(new BottomGameClickListener(this, bottom));
        }

        // Every badge and the overlay get an explicit visibility in each branch because holders
        // are reused; a view left untouched would keep the previous game's badge.
        if (top.getState() == 2) {
            holder.topMaintenanceLabel.setVisibility(View.VISIBLE);
            holder.primaryOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.topMaintenanceLabel.setVisibility(View.GONE);
            holder.primaryOverlay.setVisibility(View.GONE);
        }
        if (top.getState() == 1) {
            holder.topComingSoonLabel.setVisibility(View.VISIBLE);
        } else {
            holder.topComingSoonLabel.setVisibility(View.GONE);
        }
        // Hot, new and demo badges are shown only for games in neither state 1 nor state 2, and
        // are hidden otherwise.
        if (top.getState() != 2 && top.getState() != 1) {
            // These three flags are independent: a game in state 0 (any state but 1 or 2) that is
            // hot and a demo shows both the hot and demo badges, with the new badge gone.
            if (top.isHot()) {
                holder.topHotLabel.setVisibility(View.VISIBLE);
            } else {
                holder.topHotLabel.setVisibility(View.GONE);
            }
            if (top.isNewlyAdded()) {
                holder.topNewLabel.setVisibility(View.VISIBLE);
            } else {
                holder.topNewLabel.setVisibility(View.GONE);
            }
            if (top.isDemo()) {
                holder.topDemoLabel.setVisibility(View.VISIBLE);
            } else {
                holder.topDemoLabel.setVisibility(View.GONE);
            }
        } else {
            holder.topHotLabel.setVisibility(View.GONE);
            holder.topNewLabel.setVisibility(View.GONE);
            holder.topDemoLabel.setVisibility(View.GONE);
        }

        // The bottom badges follow the same rules as the top ones, applied to the bottom game.
        if (bottom != null) {
            if (bottom.getState() == 2) {
                holder.bottomMaintenanceLabel.setVisibility(View.VISIBLE);
                holder.secondaryOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.bottomMaintenanceLabel.setVisibility(View.GONE);
                holder.secondaryOverlay.setVisibility(View.GONE);
            }
            if (bottom.getState() == 1) {
                holder.bottomComingSoonLabel.setVisibility(View.VISIBLE);
            } else {
                holder.bottomComingSoonLabel.setVisibility(View.GONE);
            }
            if (bottom.getState() != 2 && bottom.getState() != 1) {
                if (bottom.isHot()) {
                    holder.bottomHotLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomHotLabel.setVisibility(View.GONE);
                }
                if (bottom.isNewlyAdded()) {
                    holder.bottomNewLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomNewLabel.setVisibility(View.GONE);
                }
                if (bottom.isDemo()) {
                    holder.bottomDemoLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomDemoLabel.setVisibility(View.GONE);
                }
            } else {
                holder.bottomHotLabel.setVisibility(View.GONE);
                holder.bottomNewLabel.setVisibility(View.GONE);
                holder.bottomDemoLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast assumes every holder this adapter makes is a PairViewHolder. Re-binding on
        // attach reloads the covers that onViewDetachedFromWindow cleared, so a row scrolled away
        // and back shows its images again without waiting for a new bind.
        PairViewHolder boundHolder = (PairViewHolder)holder;
        onBindViewHolder(boundHolder, boundHolder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        PairViewHolder boundHolder = (PairViewHolder)holder;
        // Clearing both image targets cancels their loads and lets Glide release the bitmaps while
        // the row is off screen; the attach hook loads them again.
        Glide.with(context).clear(boundHolder.primaryImage);
        Glide.with(context).clear(boundHolder.secondaryImage);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        PairViewHolder boundHolder = (PairViewHolder)holder;
        // A recycled holder drops its covers, so its next bind starts from empty image views
        // rather than showing the old game's covers while the new ones load.
        Glide.with(context).clear(boundHolder.primaryImage);
        Glide.with(context).clear(boundHolder.secondaryImage);
    }
}
