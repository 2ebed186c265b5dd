/*
 * Lists analog inputs, each with a numeric value and a string resource id for its label; the
 * values 0, 1, 4 and 8 are not contiguous.
 */
package app.input.types;

import id.skyegrid.skyegrid.R;

public enum AnalogControl {
    LEFT_STICK(0, R.string.xinput_left_stick, R.string.gamepad_control_analog_left),
    RIGHT_STICK(1, R.string.xinput_right_stick, R.string.gamepad_control_analog_right),
    MOUSE_DELTA(4, R.string.mouse_move_delta, R.string.mouse_move_delta),
    MOUSE_ABSOLUTE(8, R.string.mouse_move, R.string.mouse_move);

    public final int value;

    public final int labelId;

    /**
     * short_label is accepted but never stored.
     */
    AnalogControl(int value, int label, int short_label) {
        this.value = value;
        this.labelId = label;
    }
}
