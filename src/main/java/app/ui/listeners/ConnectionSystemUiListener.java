/*
 * Hides the connection screen's system UI again whenever its visibility changes; the new
 * visibility value is never read, so any change at all triggers hideSystemUiOf.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionSystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final ConnectionActivity activity;

    public ConnectionSystemUiListener(final ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        ConnectionActivity.hideSystemUiOf(activity);
    }
}
