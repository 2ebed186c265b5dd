/*
 * Click handler that opens the connection activity's in-game menu; the activity is held only to
 * reach that menu.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionMenuClickListener implements View.OnClickListener {

    public final ConnectionActivity activity;

    public ConnectionMenuClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inGameMenu.show();
    }
}
