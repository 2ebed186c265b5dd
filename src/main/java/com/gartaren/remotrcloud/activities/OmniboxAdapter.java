/*
 * Backs a searchable game list: setGames supplies the full list, a lazily built filter narrows it
 * by a lowercase term matched against name, categories and search tags, and getView renders
 * whichever list is current. The adapter keeps two lists, games as the source and filteredItems as
 * what is shown, and each filter run replaces filteredItems. Rows use a ButterKnife view holder
 * kept in the row's tag for reuse, and each row gets click and key listeners built from the
 * adapter and its game. notifyItemClick passes a game on to the ItemClickListener given at
 * construction.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Context;
import id.skyegrid.skyegrid.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartaren.remotrcloud.models.GameModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.listeners.OmniboxClickListener;
import app.ui.listeners.OmniboxClickListener2;
import app.ui.listeners.OmniboxKeyListener;
import app.ui.listeners.OmniboxKeyListener2;
import app.streaming.session.GameSearchComparator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class OmniboxAdapter extends ArrayAdapter implements Filterable {

    /**
     * Full source list from setGames; performFiltering reads from this one, not from
     * filteredItems.
     */
    public List<GameModel> games;
    /**
     * List the adapter shows; it stays null until setGames, and getCount reports 0 meanwhile.
     */
    public List<GameModel> filteredItems;
    public ItemClickListener itemClickListener;

    public SearchFilter searchFilter;

    public ResultCountListener resultCountListener;

    public interface ItemClickListener {
        void onItemClick(GameModel item);
    }

    public interface ResultCountListener {
        void onResultCountChanged(int count);
    }

    public OmniboxAdapter(Context context, int layoutResId, ItemClickListener listener) {
        // ArrayAdapter's own storage is given an empty list and left unused, since count, item and
        // view are all overridden to read filteredItems.
        super(context, layoutResId, R.id.title, Collections.emptyList());
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; while filteredItems is null getCount returns 0, so no
        // position is requested.
        return filteredItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        GameModel item;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(id.skyegrid.skyegrid.R.layout.omnibox_item, null);

            // A new row gets a holder stored in its tag, so a recycled row can skip inflation and
            // binding.
            holder = new ViewHolder(convertView);
            item = filteredItems.get(position);

            holder.title.setText(item.getName());
            holder.categories.setText(item.getCategoriesString());
            holder.itemView.setOnKeyListener(new OmniboxKeyListener(this, item));
            holder.itemView.setOnClickListener(new OmniboxClickListener(this, item));
            Glide.with(getContext())
                .load(item.getCoverUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.cover);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            item = filteredItems.get(position);

            holder.title.setText(item.getName());
            holder.categories.setText(item.getCategoriesString());
            // Recycled rows get the "2" listener classes, new rows the first ones; both are
            // rebuilt from the current item, so a reused row never keeps its old game.
            holder.itemView.setOnKeyListener(new OmniboxKeyListener2(this, item));
            holder.itemView.setOnClickListener(new OmniboxClickListener2(this, item));
            // When a recycled row is bound again, loading into the same ImageView replaces Glide's
            // earlier request for that view.
            Glide.with(getContext())
                .load(item.getCoverUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.cover);
        }

        return convertView;
    }

    public void setGames(List<GameModel> games) {
        this.games = games;
        // filteredItems points at the same list as games, so until a filter runs the full list is
        // shown in its given order.
        this.filteredItems = this.games;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first use and reused for every later call.
        if (searchFilter == null)
            searchFilter = new SearchFilter();

        return searchFilter;
    }

    private class SearchFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<GameModel> filtered = new LinkedList<>();

            // A null constraint leaves the term empty, and since every string contains "", all
            // games then pass.
            String term = "";

            if (constraint != null && constraint.toString() != null)
                term = constraint.toString().toLowerCase();

            for (int i = 0; i < games.size(); i++) {
                GameModel game = games.get(i);

                if (matchesQuery(term, game))
                    filtered.add(game);
            }

            // Matches are ordered by a comparator built from the same term.
            Collections.sort(filtered, new GameSearchComparator(term));
            results.values = filtered;
            results.count = filtered.size();

            if (resultCountListener != null)
                resultCountListener.onResultCountChanged(results.count);

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems = (List<GameModel>) results.values;
            // An empty result invalidates the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Checks name, then categories, then search tags, and returns on the first hit. For the term
     * "race", a game named "Speed" with categories {"Car", "Racing"} fails on the name but matches
     * the joined categories "carracing".
     */
    public boolean matchesQuery(String term, GameModel game) {
        term = term.toLowerCase(Locale.getDefault());

        // A game without a name matches every query
        if (game.getName() == null || game.getName().toLowerCase(Locale.getDefault()).contains(term))
            return true;

        String categories = "";
        // Categories are joined with no separator, so a term can match across two of them, such as
        // "rrac" in "carracing".
        if (game.categories != null && game.categories.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : game.categories)
                builder.append(s.toLowerCase());
            categories = builder.toString();
        }

        if (categories.contains(term))
            return true;

        // Null tags count as an empty string, which only an empty term matches.
        return (game.searchTags != null ? game.searchTags.toLowerCase() : "").contains(term);
    }

    public void notifyItemClick(GameModel game) {
        itemClickListener.onItemClick(game);
    }

    static class ViewHolder {
        public TextView title;

        public TextView categories;

        public ImageView cover;

        public View itemView;

        /**
         * ButterKnife fills title, categories and cover from the row; itemView keeps the row root
         * for the listeners set in getView.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
}
