/*
 * Click handler for a game details dialog: closes the dialog, then asks the activity's steamLinker
 * to start login, passing the activity and the value 5.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class GameDetailsDialogClickListener implements View.OnClickListener {
    public final GameDetailsActivity activity;
    public final AlertDialog dialog;

    public GameDetailsDialogClickListener(GameDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before login starts, so it is already gone when the login flow
        // runs.
        dialog.dismiss();
        activity.steamLinker.startLogin(activity, 5);
    }

}
