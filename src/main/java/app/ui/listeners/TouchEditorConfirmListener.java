/*
 * Dialog click handler that calls TouchEditorActivity.onConfirm for whichever button was pressed,
 * since the which argument is never checked.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.TouchEditorActivity;

public class TouchEditorConfirmListener implements DialogInterface.OnClickListener {

    public final TouchEditorActivity activity;

    public TouchEditorConfirmListener(final TouchEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        TouchEditorActivity.onConfirm(activity);
    }
}
