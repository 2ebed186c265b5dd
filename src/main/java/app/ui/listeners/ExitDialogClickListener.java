/*
 * Dialog button handler that finishes the connection activity, reached through the stored menu
 * listener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final ConnectionMenuListener menuListener;

    public ExitDialogClickListener(ConnectionMenuListener connectionMenuListener) {
        this.menuListener = connectionMenuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button routed here exits the activity.
        menuListener.connectionActivity.finish();
    }
}
