/*
 * Turns one stored mapping code into the handler that sends its input through the given
 * InputDelegate. Positive codes become a KeyAction carrying the code and the modifier, with no
 * check on the value. Zero and negative codes go through InputKey.fromValue, and the switch then
 * picks a handler per key: mouse buttons, triggers bound to mouse buttons, wheel directions as
 * repeating actions, and XInput buttons as gamepad bindings. Callers must handle a null result.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;

import app.input.types.InputKey;
import app.input.types.MouseButton;
import app.input.types.MouseButtonCode;
import app.input.types.WheelDirection;
import d.g.a.h.callbacks.ButtonHandler;

/**
 * Builds the button action for a mapping code: a positive code is a keyboard scan code (with the
 * given modifier bits), a negative one an InputKey. 0 and unknown codes give null (no action).
 */
public class ButtonActionFactory {

    public static ButtonHandler create(int value, int modifier, InputDelegate delegate) {
        // The modifier is used only on this branch; none of the InputKey handlers below receive
        // it.
        if (value > 0) {
            return new KeyAction(value, modifier, delegate);
        }
        // An unknown code returns null here, before the switch, which would throw a
        // NullPointerException on a null enum.
        InputKey key = InputKey.fromValue(value);
        if (key == null) {
            return null;
        }
        switch (key) {
            case LEFT_MOUSE_BUTTON:
                // Mouse buttons use MouseButtonAction with a MouseButtonCode, while the triggers
                // below use MouseButtonBinding with a MouseButton.
                return new MouseButtonAction(MouseButtonCode.LEFT, delegate);
            case RIGHT_MOUSE_BUTTON:
                return new MouseButtonAction(MouseButtonCode.RIGHT, delegate);
            case MIDDLE_MOUSE_BUTTON:
                return new MouseButtonAction(MouseButtonCode.MIDDLE, delegate);
            case XINPUT_LEFT_TRIGGER:
                return new MouseButtonBinding(MouseButton.LEFT, delegate);
            case XINPUT_RIGHT_TRIGGER:
                return new MouseButtonBinding(MouseButton.RIGHT, delegate);
            case MOUSE_WHEEL_FORWARD:
                return new RepeatingAction(WheelDirection.FORWARD, delegate);
            case MOUSE_WHEEL_BACKWARD:
                return new RepeatingAction(WheelDirection.BACKWARD, delegate);
            // Each XINPUT_ button maps to the GamepadButtonType of the same name.
            case XINPUT_LEFT_SHOULDER:
                return new GamepadButtonBinding(GamepadButtonType.LEFT_SHOULDER, delegate);
            case XINPUT_RIGHT_SHOULDER:
                return new GamepadButtonBinding(GamepadButtonType.RIGHT_SHOULDER, delegate);
            case XINPUT_LEFT_THUMB:
                return new GamepadButtonBinding(GamepadButtonType.LEFT_THUMB, delegate);
            case XINPUT_RIGHT_THUMB:
                return new GamepadButtonBinding(GamepadButtonType.RIGHT_THUMB, delegate);
            case XINPUT_START:
                return new GamepadButtonBinding(GamepadButtonType.START, delegate);
            case XINPUT_BACK:
                return new GamepadButtonBinding(GamepadButtonType.BACK, delegate);
            case XINPUT_A:
                return new GamepadButtonBinding(GamepadButtonType.A, delegate);
            case XINPUT_B:
                return new GamepadButtonBinding(GamepadButtonType.B, delegate);
            case XINPUT_X:
                return new GamepadButtonBinding(GamepadButtonType.X, delegate);
            case XINPUT_Y:
                return new GamepadButtonBinding(GamepadButtonType.Y, delegate);
            case XINPUT_DPAD_LEFT:
                return new GamepadButtonBinding(GamepadButtonType.DPAD_LEFT, delegate);
            case XINPUT_DPAD_UP:
                return new GamepadButtonBinding(GamepadButtonType.DPAD_UP, delegate);
            case XINPUT_DPAD_RIGHT:
                return new GamepadButtonBinding(GamepadButtonType.DPAD_RIGHT, delegate);
            case XINPUT_DPAD_DOWN:
                return new GamepadButtonBinding(GamepadButtonType.DPAD_DOWN, delegate);
            // Any InputKey not listed above gives null, so a new constant maps to no action until
            // it gets its own case.
            default:
                return null;
        }
    }
}
