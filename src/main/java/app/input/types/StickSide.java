/*
 * Two data-free constants, LEFT and RIGHT, naming a stick side.
 */
package app.input.types;

public enum StickSide {
    LEFT,
    RIGHT
}
