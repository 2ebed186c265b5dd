/*
 * Collapses or expands the dashboard's app bar while the list scrolls under non-touch navigation.
 * It compares the first visible item position with the one stored on the previous scroll event.
 */
package app.ui.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gartaren.remotrcloud.activities.DashboardActivity;

public class DashboardScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public int lastFirstVisiblePosition = 0;
    public final DashboardActivity owner;

    public DashboardScrollListener(DashboardActivity dashboardActivity, LinearLayoutManager linearLayoutManager) {
        this.owner = dashboardActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i2, int i3) {
        // In touch mode nothing happens and the stored position is not updated, so the next
        // non-touch scroll compares against an older value.
        if (!recyclerView.isInTouchMode()) {
            int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
            int i4 = this.lastFirstVisiblePosition;
            // Example: stored 3 and now 5 collapses the bar; now 2 expands it; a position that has
            // not changed leaves the bar as it is.
            if (findFirstVisibleItemPosition > i4) {
                this.owner.actionBarLayout.setExpanded(false);
            } else if (findFirstVisibleItemPosition < i4) {
                this.owner.actionBarLayout.setExpanded(true);
            }
            this.lastFirstVisiblePosition = findFirstVisibleItemPosition;
        }
    }
}
