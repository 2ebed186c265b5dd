/*
 * Cancel button of the optional update dialog: only dismisses the dialog and leaves the activity
 * running.
 */
package app.ui.update;

import android.view.View;

public class OptionalUpdateCancelListener implements View.OnClickListener {
    public final OptionalUpdateDialog dialog;

    public OptionalUpdateCancelListener(OptionalUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
