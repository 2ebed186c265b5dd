/*
 * Refresh listener of the status panel that calls ShowMoreActivity.refresh with the activity it
 * was built with. It runs on every refresh request and does no gone check of its own.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;

import app.images.StatusViewController;

/**
 * Retry on the error panel loads the grid again.
 */
public class ShowMoreRefreshListener implements StatusViewController.OnRefreshListener {
    public final ShowMoreActivity activity;

    public ShowMoreRefreshListener(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ShowMoreActivity.refresh(activity);
    }
}
