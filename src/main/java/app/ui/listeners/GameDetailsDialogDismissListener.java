/*
 * Click handler that closes the dialog passed in at construction, for dialogs on the game details
 * screen.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class GameDetailsDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @SuppressWarnings("unused")
    public GameDetailsDialogDismissListener(GameDetailsActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog changes; the screen's own state stays as it was.
        dialog.dismiss();
    }
}
