package app.games;

/**
 * Hint callbacks; listeners still cast them to the concrete receiver class.
 */
public interface HintsCallbacks {
    interface HintsSuccessCallback {
        void onHintsLoaded(String[] hints);
    }

    interface HintsErrorCallback {
        void onHintsEmpty();
    }
}
