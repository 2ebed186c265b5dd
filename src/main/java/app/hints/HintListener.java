/*
 * Declares a nested callback interface that has no methods of its own.
 */
package app.hints;

public interface HintListener {
    interface HintCallback {
    }
}
