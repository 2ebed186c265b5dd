/*
 * Click handler that only dismisses the AlertDialog it was given; the touch screen mapping
 * activity argument is not stored.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;

public class TouchScreenDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public TouchScreenDialogDismissListener(TouchScreenMappingActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
