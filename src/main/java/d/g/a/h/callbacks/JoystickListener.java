package d.g.a.h.callbacks;

import android.view.MotionEvent;

/**
 * Callbacks for a move gesture: start, repeated moves with six floats and two MotionEvents, end,
 * plus dpi and acceleration setters.
 */
public interface JoystickListener {
    void onMoveStart();

    void move(float f, float f2, float f3, float f4, float f5, float f6, MotionEvent motionEvent, MotionEvent motionEvent2);

    void onMoveEnd();

    void setDpi(float f);

    void setAcceleration(float f);
}
