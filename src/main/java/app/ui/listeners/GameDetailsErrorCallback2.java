/*
 * Error callback for a games lookup: it does nothing once the game details activity is gone, and
 * otherwise shows a long toast.
 */
package app.ui.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import app.games.GamesCallbacks;
import id.skyegrid.skyegrid.R;

public class GameDetailsErrorCallback2 implements GamesCallbacks.ErrorCallback {

    public final GameDetailsActivity gameDetailsActivity;
    public final Activity activity;

    public GameDetailsErrorCallback2(final GameDetailsActivity gameDetailsActivity, final Activity activity) {
        this.gameDetailsActivity = gameDetailsActivity;
        this.activity = activity;
    }

    @Override
    public void onError() {
        if (gameDetailsActivity.isActivityGone()) {
            return;
            }
        // The text comes from the game details activity's resources, while the toast uses the
        // second activity as its context.
        final String msg = gameDetailsActivity.getString(R.string.error_please_check_internet);
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
