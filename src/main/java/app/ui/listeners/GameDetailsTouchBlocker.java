/*
 * Touch listener that swallows every touch on the view it is attached to.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class GameDetailsTouchBlocker implements View.OnTouchListener {

    @SuppressWarnings("unused")
    public GameDetailsTouchBlocker(GameDetailsActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event, so the view's own touch handling never runs.
        return true;
    }
}
