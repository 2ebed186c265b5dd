/*
 * Builds the dashboard rows in this order: position 0 is the featured block of up to four hot
 * games, then one row per tag in lines, then one row per CategoryItem in gamesList, and a footer
 * last. Tag rows and category rows share view type 1, and each bind gives them a new
 * DashboardListAdapter holding that row's games in a horizontal list; all these inner lists share
 * one view pool. Apart from setSteamGames, this class never fills dashboardModel, lines or
 * gamesList, so whoever changes them must notify the adapter.
 */
package com.gartaren.remotrcloud.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartaren.remotrcloud.models.DashboardGameModel;
import com.gartaren.remotrcloud.models.DashboardModel;
import com.gartaren.remotrcloud.views.DashboardLayoutManager;
import com.gartaren.remotrcloud.views.VectorCompatButton;
import com.gartaren.remotrcloud.views.dashboard.PopOutView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.home.rows.CategoryShowMoreListener;
import app.home.rows.DashboardGameClickListener;
import app.home.rows.FavoritesShowMoreListener;
import app.home.rows.FooterClickForwarder;
import app.home.rows.PopularShowMoreListener;
import app.home.rows.RecentlyAddedShowMoreListener;
import app.home.rows.SteamShowMoreListener;

import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Number of featured slots bound in ViewHolder0; the featured loop stops here even when more hot
   * games exist.
   */
  private static final int FEATURED_GAMES_CARDS_COUNT = 4;
  private static final int TITLE_VIEW_INDEX = 0;

  /**
   * One pool for the tile views of every nested row, so tiles that leave one row can be reused by
   * another.
   */
  public final RecyclerView.RecycledViewPool sharedViewPool;
  public LayoutInflater inflater;
  public Context context;
  public DashboardModel dashboardModel;
  /**
   * Ordered tags of the fixed rows after the featured block; a tag the switch in onBindViewHolder
   * does not know hides its row.
   */
  public List<String> lines;
  public List<DashboardGameModel> steamGamesList;
  /**
   * Extra labelled rows shown after the tag rows, each with its own show-more listener.
   */
  public List<CategoryItem> gamesList = new ArrayList<>();
  public View.OnClickListener clickListener;

  public DashboardAdapter(Context context) {
    this.context = context;
    lines = new ArrayList<>();
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    sharedViewPool = new RecyclerView.RecycledViewPool();
  }

  /**
   * Keeps the STEAM tag present exactly when the list is non-empty. The first time, it is appended
   * at the end of lines, so the Steam row comes after any tags already there; a null or empty list
   * removes the row.
   */
  public synchronized void setSteamGames(List<DashboardGameModel> steamGames) {
    if (steamGames != null && !steamGames.isEmpty() && !lines.contains("STEAM"))
      lines.add("STEAM");
    if (steamGames == null || steamGames.isEmpty())
      lines.remove("STEAM");
    steamGamesList = steamGames;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // For example, 3 tags and 2 categories give 1 + 3 + 2 + 1 = 7 rows, at positions 0 to 6.
    return lines.size() + 1 + gamesList.size() + 1;
    //we add +1 for the top featured games section
  }

  @Override public int getItemViewType(int position) {
    if (position == TITLE_VIEW_INDEX) {
      return 0;
    } else if (position > 0 && (position < lines.size() + 1 + gamesList.size())) {
      return 1;
    }
    return 2;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    if (holder.getItemViewType() == 0) {
      ViewHolder0 holder0 = (ViewHolder0) holder;
      // The field is read once into a local, so the null checks and the loop use the same model.
      final DashboardModel localDashboardModel = dashboardModel;
      if (localDashboardModel != null && localDashboardModel.hotGamesList != null) {
        // Fills at most four slots; slots past the end of the list, and slots whose entry is null,
        // are not touched here.
        for (int i = 0; i < Math.min(localDashboardModel.hotGamesList.size(),
            FEATURED_GAMES_CARDS_COUNT); i++) {
          final DashboardGameModel featuredGameModel = localDashboardModel.hotGamesList.get(i);
          //first element should be big
          if (featuredGameModel != null) {
            String imageUrl;
            String description;
            // Slot 0 is the large tile and takes the wide cover and tile description; slots 1 to 3
            // take the high cover and the game name.
            if (i == 0) {
              imageUrl = featuredGameModel.getWideCoverUrl();
              description = featuredGameModel.getTileDescription();
            } else {
              imageUrl = featuredGameModel.getHighCoverUrl();
              description = featuredGameModel.getName();
            }
            // A null or empty URL skips only the image load; the description and click listener
            // are still set.
            if (imageUrl != null && !imageUrl.isEmpty()) {
              Glide.with(context)
                  .load(imageUrl)
                  .apply(new RequestOptions().centerCrop())
                  .transition(DrawableTransitionOptions.withCrossFade())
                  .into(holder0.featuredGamesCovers.get(i));
            }
            holder0.featuredGamesDescriptions.get(i)
                .setText(description);
            holder0.featuredGames.get(i)
                .setOnClickListener(new DashboardGameClickListener(this, featuredGameModel));
          }
        }
      }
    } else if (holder.getItemViewType() == 1) {
      DashboardListAdapter adapter;
      List<DashboardGameModel> games;
      String title;
      ViewHolder1 holder1 = (ViewHolder1) holder;
      // Reset on every bind, because a recycled holder may come from the last-played row, which
      // hides this button.
      holder1.showMore.setVisibility(View.VISIBLE);
      // Positions 1 to lines.size() map to tags; for example, with lines [FAVORITES, STEAM],
      // position 2 is index 1, the STEAM row.
      if (position < lines.size() + 1) {
        String tag = lines.get(position - 1);
        switch (tag) {
          case "STEAM":
            games = steamGamesList;
            title = context.getString(R.string.steam_games);
            holder1.showMore.setOnClickListener(new SteamShowMoreListener(this));
            break;
          case "FAVORITES":
            games = dashboardModel.favoritesGamesList;
            title = context.getString(R.string.favorites);
            holder1.showMore.setOnClickListener(new FavoritesShowMoreListener(this));
            break;
          case "LAST_PLAYED":
            games = dashboardModel.lastPlayedGamesList;
            title = context.getString(R.string.last_played);
            // The last-played row has no show-more action, so the button is hidden instead of
            // being given a listener.
            holder1.showMore.setVisibility(View.INVISIBLE);
            break;
          case "POPULAR":
            games = dashboardModel.popularGamesList;
            title = context.getString(R.string.popular_games);
            holder1.showMore.setOnClickListener(new PopularShowMoreListener(this));
            break;
          case "RECENTLY_ADDED":
            games = dashboardModel.recentlyAddedGamesList;
            title = context.getString(R.string.recently_added);
            holder1.showMore.setOnClickListener(new RecentlyAddedShowMoreListener(this));
            break;
          default:
            // An unknown tag hides the whole row and returns before any adapter or label is set.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Each bind creates a new inner adapter; passing true to swapAdapter removes the previous
        // adapter's views and recycles them into the shared pool.
        adapter = new DashboardListAdapter(context);
        // The row's list is handed over as is, not copied.
        adapter.games = games;
        adapter.notifyDataSetChanged();
        holder1.categoryLabel.setText(title);
        holder1.category.swapAdapter(adapter, true);
      } else {
        adapter = new DashboardListAdapter(context);
        // Category rows start after the tag rows: with 3 tags, position 4 maps to gamesList index
        // 0.
        CategoryItem item = gamesList.get(position - 1 - lines.size());
        adapter.games = item.games;
        adapter.notifyDataSetChanged();
        holder1.categoryLabel.setText(item.label);
        holder1.category.swapAdapter(adapter, true);
        holder1.showMore.setOnClickListener(new CategoryShowMoreListener(this, item));
      }
    }
  }

  /**
   * Type 1 rows get their horizontal layout manager and the shared pool once, when they are
   * created, so a bind only swaps adapters. getItemViewType produces only 0, 1 and 2; any other
   * type returns null.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      View view = inflater.inflate(R.layout.dashboard_single_line, parent, false);
      ViewHolder1 viewHolder = new ViewHolder1(view);
      RecyclerView.LayoutManager layoutManager = new DashboardLayoutManager(
          viewHolder.category.getContext(), LinearLayoutManager.HORIZONTAL, false);
      viewHolder.category.setLayoutManager(layoutManager);
      viewHolder.category.setHasFixedSize(true);
      viewHolder.category.setRecycledViewPool(sharedViewPool);
      return viewHolder;
    }
    if (viewType == 0) {
      View view = inflater.inflate(R.layout.dashboard_featured, parent, false);
      return new ViewHolder0(view);
    }
    if (viewType == 2) {
      View view = inflater.inflate(R.layout.dashboard_footer, parent, false);
      return new ViewHolderFooter(view);
    }
    return null;
  }

  /**
   * An inner class, so it can pass DashboardAdapter.this to its click forwarder.
   */
  public class ViewHolderFooter extends RecyclerView.ViewHolder {

    public VectorCompatButton button;

    public ViewHolderFooter(View itemView) {
      super(itemView);
      // The binding fills button, so it has to come before the listener is attached.
      ButterKnife.bind(this, itemView);
      button.setOnClickListener(new FooterClickForwarder(this, DashboardAdapter.this));
    }
  }

  static class ViewHolder1 extends RecyclerView.ViewHolder {

    public RecyclerView category;
    public TextView categoryLabel;
    public VectorCompatButton showMore;

    public ViewHolder1(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ViewHolder0 extends RecyclerView.ViewHolder {

    public List<ImageView> featuredGamesCovers;

    public List<PopOutView> featuredGames;

    public List<TextView> featuredGamesDescriptions;

    public ViewHolder0(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * A labelled game list for gamesList; as an inner class it can only be created through a
   * DashboardAdapter instance.
   */
  public class CategoryItem {
    public List<DashboardGameModel> games;
    public String label;

    public CategoryItem(String label, List<DashboardGameModel> games) {
      this.label = label;
      this.games = games;
    }
  }
}
