/*
 * Forwards touch drags to the delegate as absolute mouse positions. DPI, acceleration and the
 * start and end of a drag are accepted but change nothing.
 */
package app.input.mapping;

import android.view.MotionEvent;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseMode;
import d.g.a.h.callbacks.JoystickListener;

public class AbsoluteTouchMove implements JoystickListener {

    public final InputDelegate inputDelegate;

    public AbsoluteTouchMove(InputDelegate delegate) {
        inputDelegate = delegate;
    }

    @Override
    public void setDpi(float dpi) {

    }

    @Override
    public void setAcceleration(float acceleration) {

    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void move(float x, float y, float distanceX, float distanceY, float velocityX, float velocityY, MotionEvent downEvent, MotionEvent currentEvent) {
        // Only the current point is used; the distances, velocities and events are ignored.
        inputDelegate.onMouseMoved(MouseMode.ABSOLUTE, x, y);
    }
}
