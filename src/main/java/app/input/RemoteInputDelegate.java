/*
 * Converts local input callbacks into messages for a consumer. Keys, mouse buttons, the wheel and
 * gamepad state go to defaultSink, while mouse movement goes to activeSink. Four gamepad models
 * keep per-pad state, and a message is sent only when a setter reports a change. An optional
 * cursor view shows the pointer and, when enabled, turns relative motion into absolute positions.
 */
package app.input;

import app.input.types.MouseButtonCode;
import app.input.types.MouseMode;
import app.input.types.StickSide;
import app.input.types.MouseButton;
import app.input.types.WheelDirection;
import app.net.InputEventType;
import app.net.MessageConsumer;
import app.net.RmapMessages;
import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.models.XInputGamepadModel;
import com.gartaren.remotrcloud.views.CursorView;

public class RemoteInputDelegate implements InputDelegate {

    /**
     * One model per pad index 0 to 3; every gamepad callback checks the index against this range
     * before indexing.
     */
    public XInputGamepadModel[] gamepads = new XInputGamepadModel[]{
            new XInputGamepadModel(0),
            new XInputGamepadModel(1),
            new XInputGamepadModel(2),
            new XInputGamepadModel(3)
    };

    public MessageConsumer defaultSink;
    public MessageConsumer activeSink;

    public CursorView cursor;
    /**
     * Decides whether the cursor view is drawn (alpha 1 or 0) and whether relative moves are
     * converted to absolute ones.
     */
    public boolean cursorEnabled;
    public MessageConsumer relativeSink;


    /**
     * Relative mouse output starts on the same consumer as everything else; reassigning
     * activeSink later redirects only mouse moves.
     */
    public RemoteInputDelegate(MessageConsumer sink) {
        this.defaultSink = sink;
        activeSink = this.defaultSink;
    }

    @Override
    public void onKeyDown(int winKeyCode, int osKeyCode) {
        defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_KEY_DOWN, winKeyCode, osKeyCode));
    }

    @Override
    public void onKeyUp(int winKeyCode, int osKeyCode) {
        defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_KEY_UP, winKeyCode, osKeyCode));
    }

    /**
     * Codes other than left, right and middle send nothing.
     */
    @Override
    public void onMouseButtonDown(MouseButtonCode buttonCode) {
        // A null code would throw here when the switch reads it.
        switch (buttonCode) {
            case LEFT:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_LEFT_DOWN_RELATIVE));
                break;
            case RIGHT:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_RIGHT_DOWN_RELATIVE));
                break;
            case MIDDLE:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MIDDLE_DOWN_RELATIVE));
                break;
        }
    }

    @Override
    public void onMouseButtonUp(MouseButtonCode buttonCode) {
        switch (buttonCode) {
            case LEFT:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_LEFT_UP_RELATIVE));
                break;
            case RIGHT:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_RIGHT_UP_RELATIVE));
                break;
            case MIDDLE:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MIDDLE_UP_RELATIVE));
                break;
        }
    }

    @Override
    public void onMouseWheel(WheelDirection wheelDirection) {
        // Only FORWARD and BACKWARD produce a message; each wheel event is one step with no
        // amount.
        switch (wheelDirection) {
            case FORWARD:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_WHEEL_FORWARD));
                break;
            case BACKWARD:
                defaultSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_WHEEL_BACKWARD));
                break;
        }
    }

    @Override
    public void onButtonUp(int pad, GamepadButtonType button) {
        // Out-of-range pads such as -1 or 4 are dropped silently rather than throwing.
        if (pad >= 0 && pad <= 3) {
            sendGamepadState(gamepads[pad], gamepads[pad].setButtonUp(button));
        }
    }

    @Override
    public void onMouseMoved(MouseMode mode, float dx, float dy) {
        switch (mode) {
            case ABSOLUTE:
                if (cursor != null) {
                    cursor.setAlpha(cursorEnabled ? 1.0f : 0.0f);
                    cursor.setCursorPosition(dx, dy);
                }
                // Absolute coordinates are scaled by 1000 and truncated; for example dx 0.4567 is
                // sent as 456.
                activeSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MOVE, (int) (dx * 1000), (int) (dy * 1000)));
                break;
            // Relative mode has three outcomes: enabled cursor sends the cursor's new absolute
            // position, disabled cursor hides it and sends the raw delta, and no cursor view sends
            // the raw delta.
            case RELATIVE:
                if (cursor != null) {
                    if (cursorEnabled) {
                        cursor.setAlpha(1.0f);
                        cursor.moveCursorBy(dx, dy);
                        activeSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MOVE,
                            (int) (cursor.getCursorX() * 1000.0d), (int) (cursor.getCursorY() * 1000.0d)));
                    } else {
                        cursor.setAlpha(0.0f);
                        // The int cast truncates toward zero, so a delta of 2.9 sends 2 and -0.7
                        // sends 0.
                        activeSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MOVE_RELATIVE, (int) dx, (int) dy));
                    }
                } else {
                    activeSink.deliver(RmapMessages.create(InputEventType.EVENT_MOUSE_MOVE_RELATIVE, (int) dx, (int) dy));
                }
                break;
        }
    }

    @Override
    public void onButtonDown(int pad, GamepadButtonType button) {
        if (pad >= 0 && pad <= 3) {
            sendGamepadState(gamepads[pad], gamepads[pad].setButtonDown(button));
        }
    }

    @Override
    public void onThumbstickMoved(int pad, StickSide side, float x, float y) {
        if (pad >= 0 && pad <= 3) {
            switch (side) {
                case LEFT:
                    // The non-short-circuit | runs both setters; with || a true from X would skip
                    // storing Y. If X reports true and Y false the result is true and the state is
                    // sent.
                    sendGamepadState(gamepads[pad], gamepads[pad].setThumbLX(x) | gamepads[pad].setThumbLY(y));
                    break;
                case RIGHT:
                    sendGamepadState(gamepads[pad], gamepads[pad].setThumbRX(x) | gamepads[pad].setThumbRY(y));
                    break;
            }
        }
    }

    @Override
    public void onTriggerMoved(int pad, MouseButton code, byte value) {
        // Despite the mouse-button type, LEFT and RIGHT here select the gamepad's left or right
        // trigger.
        if (pad >= 0 && pad <= 3) {
            switch (code) {
                case LEFT:
                    sendGamepadState(gamepads[pad], gamepads[pad].setLeftTrigger(value));
                    break;
                case RIGHT:
                    sendGamepadState(gamepads[pad], gamepads[pad].setRightTrigger(value));
                    break;
            }
        }
    }

    /**
     * Sends the model's whole current message, not a delta, and only when the caller's setters
     * reported a change.
     */
    public final void sendGamepadState(XInputGamepadModel gamepadModel, boolean changesCommitted) {
        if (changesCommitted) {
            defaultSink.deliver(gamepadModel.getMessage());
        }
    }
}
