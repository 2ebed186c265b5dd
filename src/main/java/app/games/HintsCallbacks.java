package app.games;

/**
 * Marker types for hint callbacks; listeners cast them to the concrete receiver class.
 */
public interface HintsCallbacks {
    interface HintsSuccessCallback {

    }

    interface HintsErrorCallback {

    }
}
