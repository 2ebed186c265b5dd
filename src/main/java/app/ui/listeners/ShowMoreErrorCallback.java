/*
 * Error callback of the games load. If the activity is not yet gone, its state manager shows the
 * check-internet message; once the activity is gone the error is dropped, so no view of a finished
 * screen is touched.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;

import app.games.GamesCallbacks;

import id.skyegrid.skyegrid.R;

/**
 * A failed Steam games load shows the check-internet error.
 */
public class ShowMoreErrorCallback implements GamesCallbacks.ErrorCallback {
    public final ShowMoreActivity activity;

    public ShowMoreErrorCallback(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        if (!activity.isActivityGone()) {
            ShowMoreActivity.getStateManager(activity).showError(activity.getString(R.string.error_check_internet));
        }
    }
}
