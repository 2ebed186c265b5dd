/*
 * RecyclerView adapter that shows items two per row: row n holds items 2n and 2n+1. A row whose
 * second item is missing hides its second container. Subclasses find their views in initHolder
 * when a row is created, and fill both halves in bindPair, which gets null as the second model
 * when there is no second item.
 */
package app.home.rows;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the items two per row.
 */
public abstract class PairedRecyclerAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    public List<T> items;
    public int layoutRes;

    public PairedRecyclerAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemCount() {
        // Dividing by a float before the ceiling rounds odd counts up: 5 items give ceil(2.5) = 3
        // rows, and 0 items give 0.
        return (int) Math.ceil(items.size() / 2f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as initHolder returns a PairViewHolder, since onCreateViewHolder
        // is the only place holders are made.
        onBindViewHolder((PairViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        PairViewHolder holder = new PairViewHolder(view);
        // Whatever initHolder returns is the holder the RecyclerView keeps, so it must be a
        // PairViewHolder for the cast on bind.
        return initHolder(view, holder);
    }

    public void onBindViewHolder(PairViewHolder holder, int position) {

        T first;
        T second = null;

        first = items.get(position * 2);

        // With 5 items, row 2 uses index 4 first and index 5 second; 5 is not less than 5, so the
        // second item stays null. INVISIBLE keeps the container's space, so a lone item keeps its
        // half-width slot.
        int secondIndex = 2 * position + 1;
        if (secondIndex < items.size()) {
            second = items.get(secondIndex);
            holder.secondContainer.setVisibility(View.VISIBLE);
        } else {
            holder.secondContainer.setVisibility(View.INVISIBLE);
        }

        bindPair(first, second, holder);
    }

    public abstract PairViewHolder initHolder(View view, PairViewHolder holder);
    public abstract void bindPair(T firstModel, T secondModel, PairViewHolder holder);

    /**
     * Every field here is set by subclasses in initHolder. The base class itself touches only
     * secondContainer, which must therefore be set.
     */
    static class PairViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout firstContainer;
        public RelativeLayout secondContainer;

        public View primaryOverlay;
        public View secondaryOverlay;

        public TextView primaryLabel;
        public TextView secondaryLabel;
        public TextView topMaintenanceLabel;
        public TextView topComingSoonLabel;

        public TextView topHotLabel;
        public TextView topNewLabel;
        public TextView topDemoLabel;
        public TextView bottomMaintenanceLabel;

        public TextView bottomComingSoonLabel;
        public TextView bottomHotLabel;
        public TextView bottomNewLabel;
        public TextView bottomDemoLabel;

        public ImageView primaryImage;
        public ImageView secondaryImage;
        public ImageView primaryIcon;
        public ImageView secondaryIcon;

        public PairViewHolder(View itemView) {
            super(itemView);
        }
    }
}
