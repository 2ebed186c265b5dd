/*
 * Dialog button listener whose click handler does nothing, so pressing it only lets the dialog
 * close.
 */
package app.input;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(TouchLayoutController controller) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
