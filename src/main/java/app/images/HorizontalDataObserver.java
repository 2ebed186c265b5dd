/*
 * Passes adapter notifications to the horizontal list. A change marks the data dirty for the next
 * layout, an invalidation resets the view, and both then request a redraw and relayout.
 */
package app.images;

import android.database.DataSetObserver;

import com.gartaren.remotrcloud.views.HorizontalListView;

public class HorizontalDataObserver extends DataSetObserver {

    public final HorizontalListView listView;

    public HorizontalDataObserver(HorizontalListView view) {
        super();
        this.listView = view;
    }

    @Override
    public void onChanged() {
        // Locks the list view, the same monitor the gesture listener holds while changing nextX,
        // so this flag write is coordinated with that state.
        synchronized (this.listView) {
            this.listView.dataChanged = true;
        }

        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

}
