/*
 * On a click, shows the connection screen's keyboard view, unless the activity is already
 * finishing.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionDialogClickListener implements View.OnClickListener {

    public final ConnectionActivity activity;

    public ConnectionDialogClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The isFinishing check stops the keyboard from being shown on an activity that is being
        // torn down.
        if (!activity.isFinishing()) ConnectionActivity.getKeyboardView(activity).show();
    }
}
