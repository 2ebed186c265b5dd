/*
 * Click handler that flips the connection activity's on-screen keyboard view: it hides the view if
 * visible and shows it otherwise.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionMenuToggleListener implements View.OnClickListener {

    public final ConnectionActivity activity;

    public ConnectionMenuToggleListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Visibility is read at click time, so repeated clicks alternate between showing and
        // hiding.
        if (ConnectionActivity.getKeyboardView(activity).isVisible()) {
            ConnectionActivity.getKeyboardView(activity).hide();
        } else {
            ConnectionActivity.getKeyboardView(activity).show();
        }
    }
}
