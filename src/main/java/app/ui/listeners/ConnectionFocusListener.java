/*
 * Any focus change on the watched view makes the connection screen hide its system UI again.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionFocusListener implements View.OnFocusChangeListener {

    public final ConnectionActivity activity;

    public ConnectionFocusListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    /**
     * hasFocus is ignored, so both gaining and losing focus trigger the hide.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        ConnectionActivity.hideSystemUiOf(activity);
    }
}
