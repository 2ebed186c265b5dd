/*
 * Click handler that hides the connection activity's in-game menu, the counterpart of the handler
 * that shows it.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionMenuHideListener implements View.OnClickListener {

    public final ConnectionActivity activity;

    public ConnectionMenuHideListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inGameMenu.hide();
    }
}
