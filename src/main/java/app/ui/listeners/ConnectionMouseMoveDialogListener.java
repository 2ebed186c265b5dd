/*
 * Click handler for a dialog on the connection screen: it sends one relative mouse-move message
 * through the activity's client when it can, then closes the dialog.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import app.net.InputEventType;
import app.net.RmapMessages;

public class ConnectionMouseMoveDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final ConnectionActivity activity;

    public ConnectionMouseMoveDialogListener(final ConnectionActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The message built from the values 1 and 0 goes out only while the activity is not
        // finishing and the client reports connected; otherwise nothing is sent.
        if (!activity.isFinishing() && ConnectionActivity.getRmapClient(activity).connected) {
            ConnectionActivity.getRmapClient(activity).deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MOVE_RELATIVE, 1, 0));
        }
        // The dialog closes whether or not a message was sent.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
