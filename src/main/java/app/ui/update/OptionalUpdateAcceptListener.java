/*
 * Accept button of the optional update dialog: asks the dialog to open the store for the given
 * activity.
 */
package app.ui.update;

import android.app.Activity;
import android.view.View;

public class OptionalUpdateAcceptListener implements View.OnClickListener {
    public final OptionalUpdateDialog dialog;
    public final Activity activity;

    public OptionalUpdateAcceptListener(OptionalUpdateDialog dialog, Activity activity) {
        this.dialog   = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.openStore(activity);
    }
}
