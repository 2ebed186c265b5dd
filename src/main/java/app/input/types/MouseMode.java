/*
 * Two data-free constants, RELATIVE and ABSOLUTE, naming mouse modes.
 */
package app.input.types;

public enum MouseMode {
    RELATIVE,
    ABSOLUTE
}
