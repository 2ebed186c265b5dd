/*
 * Resets the touch editor for any dialog button, then calls onEditorReset; the reset runs first,
 * so the follow-up sees the editor already reset.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.TouchEditorActivity;

public class TouchEditorResetListener implements DialogInterface.OnClickListener {

    public final TouchEditorActivity activity;

    public TouchEditorResetListener(final TouchEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        TouchEditorActivity.getEditor(activity).reset();
        TouchEditorActivity.onEditorReset(activity);
    }
}
