/*
 * Click handler that cancels the dialog it was given, which runs that dialog's cancel listener;
 * the AwaitingConnectionListener passed to the constructor is not kept.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogCancelListener(final AwaitingConnectionListener listener, AlertDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
