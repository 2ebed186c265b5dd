/*
 * Static helpers that all log under one fixed tag.
 */
package app.util;

/**
 * The app's one log-message helper: callers build a message from a prefix and the values they append.
 */
public final class Log {
    private static final String TAG = "RemotrCloud";

    private Log() {
    }

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Builders are returned so that callers can keep appending before they log the result.
     */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void d(String prefix, Object value) {
        // The value is joined by string concatenation, so a null value prints as the word null.
        android.util.Log.d(TAG, prefix + value);
    }
}
