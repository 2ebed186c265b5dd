/*
 * Action handler for the account snackbar. On click it shows the activity's keyboard view,
 * reaching the activity through the snackbar task, unless the activity is finishing.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionSnackbarClickListener implements View.OnClickListener {
    public final ConnectionSnackbarTask task;

    public ConnectionSnackbarClickListener(ConnectionSnackbarTask connectionSnackbarTask) {
        this.task = connectionSnackbarTask;
    }

    @Override
    public void onClick(View view) {
        if (!this.task.activity.isFinishing()) {
            ConnectionActivity.getKeyboardView(this.task.activity).show();
        }
    }
}
