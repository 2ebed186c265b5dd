/*
 * Emulates an on-screen thumbstick from a touch drag, using the touch-down point as the stick
 * centre. move turns the finger's offset into stick values clamped to -1..1, places the base hint
 * around the centre and keeps the knob hint inside the base circle. onMoveStart shows both hints,
 * and onMoveEnd hides them and sends a centred stick. The referenceDpi argument, DPI and
 * acceleration are not used.
 */
package app.input.mapping;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.StickSide;
import d.g.a.h.callbacks.JoystickListener;

public class JoystickTouchMove implements JoystickListener {

    public final InputDelegate inputDelegate;

    public final StickSide type;

    public final View joystickBaseHint;
    public final View joystickKnobHint;

    public JoystickTouchMove(StickSide type, InputDelegate delegate, float referenceDpi, View joystickBaseHint, View joystickKnobHint) {
        inputDelegate = delegate;

        this.type = type;
        this.joystickBaseHint = joystickBaseHint;
        this.joystickKnobHint = joystickKnobHint;
    }

    @Override
    public void setDpi(float dpi) {

    }

    @Override
    public void setAcceleration(float acceleration) {

    }

    @Override
    public void onMoveStart() {
        joystickBaseHint.setVisibility(View.VISIBLE);
        joystickKnobHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoveEnd() {
        joystickBaseHint.setVisibility(View.GONE);
        joystickKnobHint.setVisibility(View.GONE);

        inputDelegate.onThumbstickMoved(0, type, 0.0f, 0.0f);
    }

    @Override
    public void move(float x, float y, float distanceX, float distanceY, float velocityX, float velocityY, MotionEvent downEvent, MotionEvent currentEvent) {
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams)joystickBaseHint.getLayoutParams();

        // Half the base view's size is full deflection. With width 200, a finger 50 px right of
        // touch-down gives 50 / 100 = 0.5, and 150 px clamps to 1.0.
        float stickX = Math.min(Math.max((currentEvent.getX() - downEvent.getX()) / (linearParams.width * 0.5f), -1.0f), 1.0f);
        float stickY = Math.min(Math.max((currentEvent.getY() - downEvent.getY()) / (linearParams.height * 0.5f), -1.0f), 1.0f);

        inputDelegate.onThumbstickMoved(0, type, stickX, stickY);

        // Centres the base hint on the touch-down point by setting its margins.
        linearParams.leftMargin = (int)((float)downEvent.getX() - (linearParams.width / 2));
        linearParams.topMargin = (int)((float)downEvent.getY() - (linearParams.height / 2));

        FrameLayout.LayoutParams rotationParams = (FrameLayout.LayoutParams)joystickKnobHint.getLayoutParams();

        // Knob margin relative to the base's top-left corner, chosen so the knob's centre sits
        // under the finger.
        int normalizedX = (int)currentEvent.getX() - linearParams.leftMargin - (rotationParams.width / 2);
        int normalizedY = (int)currentEvent.getY() - linearParams.topMargin - (rotationParams.height / 2);

        float radius = (float)linearParams.width / 2;
        float rotationRadius = (float)rotationParams.width / 2;

        // Keep the knob inside the base circle
        double distance = Math.hypot(normalizedX + rotationRadius - radius, normalizedY + rotationRadius - radius);
        double angle = Math.atan2(normalizedY + rotationRadius - radius, normalizedX + rotationRadius - radius);
        // A knob centre farther than the base radius from the base centre is moved onto the rim at
        // the same angle. For example, with radius 100 and the finger 150 px right of centre, the
        // knob centre lands 100 px right.
        if (distance > radius) {
            rotationParams.leftMargin = (int) (radius + (radius * Math.cos(angle)) - rotationRadius) + linearParams.leftMargin;
            rotationParams.topMargin = (int) (radius + (radius * Math.sin(angle)) - rotationRadius) + linearParams.topMargin;
        } else {
            rotationParams.leftMargin = normalizedX + linearParams.leftMargin;
            rotationParams.topMargin = normalizedY + linearParams.topMargin;
        }

        joystickKnobHint.setLayoutParams(rotationParams);
    }
}
