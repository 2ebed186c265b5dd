/*
 * Converts touch drag distances into relative mouse motion, scaled by the configured DPI against a
 * reference DPI and increased with drag speed.
 */
package app.input.mapping;

import android.view.MotionEvent;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseMode;
import d.g.a.h.callbacks.JoystickListener;

public class RelativeTouchMove implements JoystickListener {

    public final InputDelegate inputDelegate;

    public final float referenceDpi;
    public float dpi;
    public float acceleration;

    public RelativeTouchMove(InputDelegate delegate, float referenceDpi) {
        this.referenceDpi = referenceDpi;

        inputDelegate = delegate;
    }

    @Override
    public void setDpi(float dpi) {
        this.dpi = dpi;
    }

    @Override
    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void move(float x, float y, float distanceX, float distanceY, float velocityX, float velocityY, MotionEvent downEvent, MotionEvent currentEvent) {
        // Each axis is distance / referenceDpi * dpi * (1 + |velocity * acceleration|), truncated
        // toward zero. For example, distance 10, reference 160, dpi 320, velocity 2 and
        // acceleration 0.5 give 10 / 160 * 320 * 2 = 40.
        inputDelegate.onMouseMoved(MouseMode.RELATIVE,
                (int) ((distanceX / referenceDpi) * dpi * (1.0f + (Math.abs(velocityX * acceleration)))),
                (int) ((distanceY / referenceDpi) * dpi * (1.0f + (Math.abs(velocityY * acceleration)))));
    }
}
