/*
 * Touch filter for the web page that keeps touches horizontally fixed: the view receives only
 * vertical movement, and multi-touch is blocked.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.gartaren.remotrcloud.activities.WebPageActivity;

public class WebPageTouchListener implements View.OnTouchListener {
    public final WebPageActivity activity;
    
    public WebPageTouchListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Multi-touch events are consumed, so the page never receives them.
        if (motionEvent.getPointerCount() > 1) {
            return true;
        }
        int action = motionEvent.getAction();
        // Action codes: 0 is down, 1 up, 2 move, 3 cancel; every single-pointer event is still
        // passed on by returning false.
        if (action != 0) {
            if (action == 1 || action == 2 || action == 3) {
                // x is pinned to the down position: after a down at x=120, a move at (300, 50) is
                // passed on as (120, 50).
                motionEvent.setLocation(this.activity.progressScale, motionEvent.getY());
            }
            return false;
        }
        // The field named progressScale holds the down x coordinate that later events are pinned
        // to.
        this.activity.progressScale = motionEvent.getX();
        return false;
    }
}
