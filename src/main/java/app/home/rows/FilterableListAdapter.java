/*
 * Base for searchable list adapters: subclasses fill items, and the Filter from getFilter builds
 * filteredItems from it using matchesQuery. performFiltering collects matches into a new list.
 * publishResults then swaps that list in and either calls onNoResults or sorts with the optional
 * comparator, and finally refreshes the list. Counting and lookups read only filteredItems, so
 * rows appear only after a filter has run or filteredItems has been filled directly.
 */
package app.home.rows;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Extension of BaseAdapter with the Filterable interface, for
 * filterable ListViews.
 *
 */

public abstract class FilterableListAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Source list that filtering scans; it is never displayed as it stands.
     */
    public List<T> items = new LinkedList<T>();
    /**
     * The displayed list, replaced wholesale by each filter result; on an empty result,
     * onNoResults may append to it.
     */
    public List<T> filteredItems = new LinkedList<T>();
    public Comparator<T> comparator;

    public final ListFilter filter = new ListFilter();

    public FilterableListAdapter(Context context) { }

    @Override
    public int getCount() {
        // A null displayed list counts as zero rows.
        if (filteredItems != null) {
            return filteredItems.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        return filteredItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public abstract boolean matchesQuery(String query, T item);
    public abstract void onNoResults(CharSequence constraint);

    private class ListFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<T> list = new LinkedList<T>();
            FilterResults results = new FilterResults();

            // The Filter runs this on a worker thread, calling matchesQuery once per item in list
            // order. The constraint must be non-null because toString is called on it.
            for (int i=0; i < items.size(); ++i) {
                T item = items.get(i);
                if (matchesQuery(constraint.toString(), item)) {
                    list.add(item);
                }
            }

            results.values = list;
            results.count = list.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems = (List<T>) results.values;
            if (filteredItems.size() == 0) {
                // With no matches, subclasses may add a placeholder row; the view is refreshed
                // below in either case.
                onNoResults(constraint);
            } else {
                // Sorting happens only when there are matches, so a placeholder row added by
                // onNoResults stays where it was put.
                sort();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Without a comparator this does nothing. It sorts the displayed list in place, so items keeps
     * its original order.
     */
    public final void sort() {
        if (comparator != null) {
            Collections.sort(this.filteredItems, comparator);
            notifyDataSetChanged();
        }
    }

}
