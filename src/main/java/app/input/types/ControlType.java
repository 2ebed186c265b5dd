/*
 * Lists the control types a joystick widget can drive, each with a numeric value plus full and
 * short label resource ids. JoystickWidget stores the value as its model key code and maps it back
 * with fromValue.
 */
package app.input.types;

import id.skyegrid.skyegrid.R;

public enum ControlType {
    LEFT_STICK(0, R.string.xinput_left_stick, R.string.gamepad_control_analog_left),
    RIGHT_STICK(1, R.string.xinput_right_stick, R.string.gamepad_control_analog_right),
    ARROWS(2, R.string.arrows, R.string.arrows),
    WASD(3, R.string.wasd, R.string.wasd),
    MOUSE(4, R.string.mouse_move, R.string.mouse_move),
    MOUSE_PLUS_LEFT(5, R.string.mouse_move_plus_left_button, R.string.mouse_move_plus_left_button_short),
    MOUSE_PLUS_MIDDLE(6, R.string.mouse_move_plus_middle_button, R.string.mouse_move_plus_middle_button_short),
    MOUSE_PLUS_RIGHT(7, R.string.mouse_move_plus_right_button, R.string.mouse_move_plus_right_button_short);

    public final int value;

    public final int labelId;

    public final int shortLabelId;

    ControlType(int value, int label, int short_label) {
        this.value = value;
        this.labelId = label;
        this.shortLabelId = short_label;
    }

    /**
     * Scans every constant linearly. It returns null when no value matches, so callers must handle
     * null. For example, 5 gives MOUSE_PLUS_LEFT and 9 gives null.
     */
    public static ControlType fromValue(int value) {
        for (ControlType control : ControlType.values())
            if (control.value == value)
                return control;
        return null;
    }
}
