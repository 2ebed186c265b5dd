/*
 * Two mouse buttons that MouseButtonBinding reports as trigger moves.
 */
package app.input.types;

public enum MouseButton {
    LEFT,
    RIGHT
}
