/*
 * Accept button of the mandatory update dialog: asks the dialog to open the store for the activity
 * it was created with.
 */
package app.ui.update;

import android.app.Activity;
import android.view.View;

public class UpdateAcceptListener implements View.OnClickListener {
    public final MandatoryUpdateDialog dialog;
    public final Activity              activity;

    public UpdateAcceptListener(MandatoryUpdateDialog dialog, Activity activity) {
        this.dialog   = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.openStore(activity);
    }
}
