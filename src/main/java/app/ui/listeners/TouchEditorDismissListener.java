/*
 * Dialog click handler that only dismisses the dialog, for any button, and leaves the touch editor
 * untouched.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.TouchEditorActivity;

public class TouchEditorDismissListener implements DialogInterface.OnClickListener {

    public TouchEditorDismissListener(final TouchEditorActivity touchEditorActivity) {}

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
