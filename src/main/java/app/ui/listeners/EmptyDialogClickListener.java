/*
 * Dialog button handler with an empty body, for buttons whose click needs no action of its own.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(ConnectionMenuListener connectionMenuListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
