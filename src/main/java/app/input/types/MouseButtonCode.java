/*
 * Mouse buttons carrying the same negative codes InputKey assigns them.
 */
package app.input.types;

public enum MouseButtonCode {
    LEFT(-1),
    MIDDLE(-3),
    RIGHT(-2);

    public final int value;

    MouseButtonCode(int value) {
        this.value = value;
    }
}
