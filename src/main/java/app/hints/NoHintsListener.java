/*
 * Error callback that ignores an empty hints result; the manager passed in is not stored.
 */
package app.hints;

import app.games.HintsCallbacks;

public class NoHintsListener implements HintsCallbacks.HintsErrorCallback {

    public NoHintsListener(HintsManager manager) {
    }

    @Override
    public void onHintsEmpty() {
        // Do nothing
    }
}
