/*
 * Base list adapter that inflates one layout per cell, keeps the cell's child views in a holder
 * stored as the view's tag, and leaves finding and filling those views to subclasses. getView
 * creates or reuses a cell and calls initViews only for newly inflated cells. It then shows the
 * "more" view for the final position, or calls bindItem for every other position. Subclasses set
 * whichever holder fields their layout has, but moreView and content must always be set, because
 * getView toggles them for every cell.
 */
package app.home.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;
    public int layoutRes;

    public BaseItemAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // The final cell counts too, even though it shows the "more" view: with 5 items there are
        // 5 cells, 4 bound items and 1 "more" cell.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        View view;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            view = inflater.inflate(this.layoutRes, parent, false);
            // initViews runs only when a cell is first inflated, and the tag set below is what
            // lets reused cells get the same holder back in the else branch.
            initViews(view, viewHolder);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
            view = convertView;
        }

        // The item at the last position is fetched but never bound: with 5 items, positions 0 to 3
        // go through bindItem and position 4 only swaps which view is visible.
        T item = items.get(position);

        // The last cell shows the "more" view instead of an item
        if (position == items.size() - 1) {
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.moreView.setVisibility(View.INVISIBLE);
            viewHolder.content.setVisibility(View.VISIBLE);

            bindItem(item, viewHolder);
        }

        return view;
    }

    public abstract void initViews(View convertView, ItemViewHolder viewHolder);
    public abstract void bindItem(T item, ItemViewHolder holder);

    /**
     * A subclass may leave any field null, so its bindItem must touch only the fields its
     * initViews assigned.
     */
    static class ItemViewHolder {
        public ImageView image;
        public ImageView icon;
        public RelativeLayout moreView;
        public RelativeLayout content;
        public TextView name;
    }
}
