/*
 * Runnable whose only action is requesting a layout of the horizontal list, so that request can be
 * scheduled to run later.
 */
package app.images;

import com.gartaren.remotrcloud.views.HorizontalListView;

public class HorizontalLayoutRunnable implements Runnable {

    public final HorizontalListView listView;

    public HorizontalLayoutRunnable(HorizontalListView view) {
        super();
        this.listView = view;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }

}
