/*
 * Runs one step of stick-driven mouse movement for a MouseStickHandler, reading and updating that
 * handler's shared stick fields. For stick types with a bound button, it presses the button when
 * the stick leaves centre and releases it when the stick returns to exactly zero. Then, if the
 * stick is deflected, it moves the mouse relatively by the stick value scaled by 16.
 */
package app.input.mapping;

import app.input.types.MouseMode;

public class MouseMoveRunnable implements Runnable {

    public final MouseStickHandler stickHandler;

    public MouseMoveRunnable(MouseStickHandler handler) {
        super();

        stickHandler = handler;
    }

    @Override
    public void run() {
        // Only the MOUSE type skips button tracking. lastStickX and lastStickY change only here,
        // so they hold the values seen at the previous step.
        if (stickHandler.type != MouseStickHandler.MouseType.MOUSE) {
            if (stickHandler.stickX != stickHandler.lastStickX ||
                    stickHandler.stickY != stickHandler.lastStickY) {

                if (stickHandler.lastStickX == 0.0f && stickHandler.lastStickY == 0.0f &&
                        (stickHandler.stickX != 0.0f || stickHandler.stickY != 0.0f)) {

                    if (stickHandler.mouseButton != null) {
                        stickHandler.inputDelegate.onMouseButtonDown(stickHandler.mouseButton);
                    }
                } else if (stickHandler.stickX == 0.0f && stickHandler.stickY == 0.0f &&
                        (stickHandler.lastStickX != 0.0f || stickHandler.lastStickY != 0.0f)) {

                    if (stickHandler.mouseButton != null) {
                        stickHandler.inputDelegate.onMouseButtonUp(stickHandler.mouseButton);
                    }
                }

                stickHandler.lastStickX = stickHandler.stickX;
                stickHandler.lastStickY = stickHandler.stickY;
            }
        }

        if (stickHandler.stickX != 0.0f || stickHandler.stickY != 0.0f) {
            if (stickHandler.inputDelegate != null) {

                // Full deflection moves 16 units per step; a stick value of 0.3 gives round(4.8) =
                // 5.
                float xIncrement = stickHandler.stickX * 16.0f;
                int dx = Math.round(xIncrement);

                float yIncrement = stickHandler.stickY * 16.0f;
                int dy = Math.round(yIncrement);

                stickHandler.inputDelegate.onMouseMoved(MouseMode.RELATIVE, dx, dy);
            }
        }
    }
}
