/*
 * Maps a D-pad center or gamepad A key on an omnibox row to selecting its game, notifying the
 * adapter on release and consuming both actions of those keys.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.gartaren.remotrcloud.activities.OmniboxAdapter;
import com.gartaren.remotrcloud.models.GameModel;

public class OmniboxKeyListener2 implements View.OnKeyListener {
    public final OmniboxAdapter adapter;
    public final GameModel game;

    public OmniboxKeyListener2(OmniboxAdapter adapter, GameModel game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int key = event.getKeyCode();

        // Both actions of the two select keys return true, so neither reaches other handlers; any
        // other key returns false and passes on.
        if (key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_BUTTON_A) {
            // Only the release triggers the adapter, so one press produces one notification.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                adapter.notifyItemClick(game);
            }
            return true;
        }

        return false;
    }
}
