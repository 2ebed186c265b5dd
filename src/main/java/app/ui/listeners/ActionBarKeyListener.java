/*
 * Key listener for the action bar that lets every key event pass through.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.gartaren.remotrcloud.activities.ActionBarActivity;

public class ActionBarKeyListener implements View.OnKeyListener {
    @SuppressWarnings("unused")
    public ActionBarKeyListener(ActionBarActivity activity) {
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning false marks the event as not consumed, so normal key handling continues.
        return false;
    }
}
