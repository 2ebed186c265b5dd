/*
 * Confirm button of a game details dialog: opens the page for buying the game, then closes the
 * dialog.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class GameDetailsConfirmListener implements View.OnClickListener {
    public final GameDetailsActivity activity;
    public final AlertDialog dialog;

    public GameDetailsConfirmListener(GameDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GameDetailsActivity.openBuyGamePage(activity);
        // Dismissing here means the dialog does not stay on screen once the buy page has been
        // opened.
        dialog.dismiss();
    }
}
