/*
 * Dispatches touch gestures to actions built from a touch-screen mapping. setMapping builds tap,
 * double-tap and long-press actions and picks a move handler from the mapping's move control. The
 * gesture callbacks then press or release those actions, and the move callbacks forward to the
 * move handler. Any of these may be null, in which case its callbacks do nothing. Double tap and
 * long press stay held until their matching up callback, while a single tap is released by a
 * timer.
 */
package app.input.mapping;

import android.view.MotionEvent;
import android.view.View;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.delegates.TouchDelegate;
import com.gartaren.remotrcloud.models.TouchScreenMappingModel;

import app.input.types.AnalogControl;
import app.input.types.StickSide;
import d.g.a.h.callbacks.ButtonHandler;
import d.g.a.h.callbacks.JoystickListener;

import java.util.Timer;

public class TouchScreenHandler implements TouchDelegate {

    public final InputDelegate inputDelegate;

    public JoystickListener moveHandler;

    public final float referenceDpi;

    /**
     * All three are replaced together on each setMapping call with a non-null mapping, and any of
     * them may be null.
     */
    public ButtonHandler tapAction, doubleTapAction, longPressAction;

    public TouchScreenMappingModel mapping;

    public final View touchScreenJoystickHint;
    public final View touchScreenJoystickHintSecond;

    public TouchScreenHandler(InputDelegate delegate, float referenceDpi, View touchScreenJoystickHint, View touchScreenJoystickHintSecond) {
        this.referenceDpi = referenceDpi;

        inputDelegate = delegate;

        this.touchScreenJoystickHint = touchScreenJoystickHint;
        this.touchScreenJoystickHintSecond = touchScreenJoystickHintSecond;
    }

    @Override
    public void onSingleTap() {
        if (tapAction != null) {
            tapAction.press();
            // A single tap has no up callback, so the release is scheduled 30 ms later on a new
            // Timer thread. It releases whatever tapAction holds at that moment.
            new Timer().schedule(new ReleaseTask(this), 30);
        }
    }

    @Override
    public void onDoubleTap() {
        if (doubleTapAction != null) {
            doubleTapAction.press();
        }
    }

    @Override
    public void onDoubleTapUp() {
        if (doubleTapAction != null)
            doubleTapAction.release();
    }

    @Override
    public void onLongPress() {
        if (longPressAction != null) {
            longPressAction.press();
        }
    }

    @Override
    public void onLongPressUp() {
        if (longPressAction != null) {
            longPressAction.release();
        }
    }

    @Override
    public void onMoveStart() {
        if (moveHandler != null)
            moveHandler.onMoveStart();
    }

    @Override
    public void onMove(float x, float y, float distanceX, float distanceY, float velocityX, float velocityY, MotionEvent downEvent, MotionEvent currentEvent) {
        if (moveHandler != null) {
            moveHandler.move(x, y, distanceX, distanceY, velocityX, velocityY, downEvent, currentEvent);
        }
    }

    @Override
    public void onMoveEnd() {
        if (moveHandler != null)
            moveHandler.onMoveEnd();
    }

    public void setMapping(TouchScreenMappingModel mapping) {
        // A null mapping keeps the current actions and move handler and only clears the stored
        // mapping.
        if (mapping != null) {
            // ButtonActionFactory may return null; each gesture callback checks for null and skips.
            tapAction = ButtonActionFactory.create(mapping.getTap(), 0, inputDelegate);
            doubleTapAction = ButtonActionFactory.create(mapping.getDoubleTap(), 0, inputDelegate);
            longPressAction = ButtonActionFactory.create(mapping.getLongPress(), 0, inputDelegate);

            AnalogControl move = mapping.getMove();
            // A null move control or an ordinal outside 0..3 leaves this null, which replaces any
            // earlier move handler.
            JoystickListener moveHandler = null;
            InputDelegate inputDelegate = this.inputDelegate;
            float referenceDpi = this.referenceDpi;

            if (move != null) {
                // Ordinals: 0 left stick, 1 right stick, 2 relative mouse, 3 absolute mouse
                switch (move.ordinal()) {
                    case 2:
                        moveHandler = new RelativeTouchMove(inputDelegate, referenceDpi);
                        break;
                    case 3:
                        moveHandler = new AbsoluteTouchMove(inputDelegate);
                        break;

                    case 1:
                        // Both joystick modes share the same two hint views and differ only in
                        // stick side.
                        moveHandler = new JoystickTouchMove(StickSide.RIGHT, inputDelegate, referenceDpi, touchScreenJoystickHint, touchScreenJoystickHintSecond);
                        break;

                    case 0:
                        moveHandler = new JoystickTouchMove(StickSide.LEFT, inputDelegate, referenceDpi, touchScreenJoystickHint, touchScreenJoystickHintSecond);
                        break;
                }
            }

            this.moveHandler = moveHandler;

            // DPI and acceleration are applied after construction; of the shown move handlers,
            // only the relative one uses them.
            if (this.moveHandler != null) {
                this.moveHandler.setDpi(mapping.getDpi());
                this.moveHandler.setAcceleration(mapping.getAcceleration());
            }
        }

        this.mapping = mapping;
    }

}
