/*
 * Click handler that closes its AlertDialog; the touch screen mapping activity passed in is
 * accepted but not kept.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;

public class TouchScreenDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public TouchScreenDismissListener(TouchScreenMappingActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
