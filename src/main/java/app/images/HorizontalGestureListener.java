/*
 * Turns gestures on the horizontal list into list state and item callbacks. Taps, very short
 * flings and long presses hit-test the visible children, scrolls add to the pending offset nextX,
 * and down and fling events are forwarded to the list. Adapter positions are computed as
 * leftViewIndex + 1 + child index.
 */
package app.images;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.gartaren.remotrcloud.views.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final HorizontalListView listView;

    public HorizontalGestureListener(HorizontalListView view) {
        super();
        this.listView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.listView.onDown();
        // Returning true reports the down event as consumed.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity reaches the list first, even if the gesture is then treated as a tap below.
        this.listView.onFling(velocityX);
        if (e1 != null && e2 != null) {
            float x2 = e2.getX() - e1.getX();
            float thresh = 20;
            // Horizontal travel converted to dp with the system density; e.g. 60 px at density 3.0
            // is 20 dp, which meets the threshold and counts as a real fling.
            float dp = Math.abs(x2) / Resources.getSystem().getDisplayMetrics().density;
            if (dp >= thresh) {
                return false;
            }
            // A fling shorter than 20 dp is handled like a tap on the child under the final touch
            // point.
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                View child = this.listView.getChildAt(i);
                if (this.listView.isEventWithinView(e2, child)) {
                    this.listView.selectedViewIndex = i;
                    if (this.listView.onItemClicked != null) {
                        // Position example: leftViewIndex 4 and the third child (i = 2) give
                        // adapter position 7, and that position's id comes from the adapter.
                        this.listView.onItemClicked.onItemClick(this.listView, child, this.listView.leftViewIndex + 1 + i,
                                this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                    }
                    if (this.listView.onItemSelected != null) {
                        this.listView.onItemSelected.onItemSelected(this.listView, child, this.listView.leftViewIndex + 1 + i,
                                this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                    }
                    this.listView.playSoundEffect(SoundEffectConstants.CLICK);
                    // Only the first child containing the point is handled.
                    break;
                }
            }
        }
        // Returns false on every path, so the fling is reported as not consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Finds the child under the press, marks it selected and fires only the long-click
        // callback, using the same position formula as taps.
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View child = this.listView.getChildAt(i);
            if (this.listView.isEventWithinView(e, child)) {
                this.listView.selectedViewIndex = i;
                if (this.listView.onItemLongClicked != null) {
                    this.listView.onItemLongClicked.onItemLongClick(this.listView, child, this.listView.leftViewIndex + 1 + i,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                this.listView.playSoundEffect(SoundEffectConstants.CLICK);
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.listView) {
            // distanceX is the previous x minus the current x, so dragging left raises nextX; the
            // fraction is truncated before it is added.
            this.listView.nextX += (int) distanceX;
        }

        this.listView.requestLayout();

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // If the tap lands outside every child, nothing changes, but the tap is still reported as
        // consumed.
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View child = this.listView.getChildAt(i);
            if (this.listView.isEventWithinView(e, child)) {
                this.listView.selectedViewIndex = i;
                if (this.listView.onItemClicked != null) {
                    this.listView.onItemClicked.onItemClick(this.listView, child, this.listView.leftViewIndex + 1 + i,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                if (this.listView.onItemSelected != null) {
                    this.listView.onItemSelected.onItemSelected(this.listView, child, this.listView.leftViewIndex + 1 + i,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                }
                this.listView.playSoundEffect(SoundEffectConstants.CLICK);
                break;
            }

        }
        return true;
    }

}
