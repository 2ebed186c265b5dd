/*
 * Timer task that shows a snackbar asking for an account, with an action button whose click opens
 * the keyboard view. Nothing is shown once the activity is finishing.
 */
package app.ui.listeners;

import android.support.design.widget.Snackbar;

import com.gartaren.remotrcloud.activities.ConnectionActivity;
import id.skyegrid.skyegrid.R;

import java.util.TimerTask;

public class ConnectionSnackbarTask extends TimerTask {
    public final ConnectionActivity activity;

    public ConnectionSnackbarTask(ConnectionActivity connectionActivity) {
        this.activity = connectionActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            // The duration argument 5000 is a custom length in milliseconds, so the snackbar stays
            // for five seconds.
            Snackbar snackbar = Snackbar.make(this.activity.findViewById(R.id.coordinator), R.string.account_required_snackbar, 5000);
            snackbar.setAction(R.string.open_keyboard, new ConnectionSnackbarClickListener(this));
            snackbar.show();
        }
    }
}
