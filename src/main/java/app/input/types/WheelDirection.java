/*
 * Wheel directions carrying InputKey's wheel codes, -20 and -21.
 */
package app.input.types;

public enum WheelDirection {
    FORWARD(-20),
    BACKWARD(-21);

    public final int value;

    WheelDirection(int value) {
        this.value = value;
    }
}
