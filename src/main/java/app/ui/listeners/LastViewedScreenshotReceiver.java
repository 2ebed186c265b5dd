package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class LastViewedScreenshotReceiver extends BroadcastReceiver {
    public final GameDetailsActivity activity;

    public LastViewedScreenshotReceiver(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // Receive the last viewed screenshot page index
        int lastViewedScreenshot = data.getExtras().getInt("LAST_VIEWED_SCREENSHOT");
        // Set the exit shared element callback for the last viewed screenshot page index
        activity.setExitSharedElementCallback(new GallerySharedElementCallback(this, lastViewedScreenshot));
    }
}
