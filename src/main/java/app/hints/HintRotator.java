/*
 * Receives a loaded hint array and shows one hint per call. The position is kept in the manager's
 * hintIndex, so each later load continues from where the previous one stopped.
 */
package app.hints;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

import app.games.HintsCallbacks;
import app.ui.listeners.HintsRequestCallbackAdapter;

public class HintRotator implements HintsCallbacks.HintsSuccessCallback {

    public final HintsManager manager;

    public final HintListener.HintCallback handler;

    public HintRotator(HintsManager manager, HintListener.HintCallback handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onHintsLoaded(String[] hints) {
        if (hints.length == 0) {
            // Ignore result
            return;
        }
        // Wraps around when the stored index has run past the end, which also covers a shorter
        // array arriving later; e.g. index 3 with three hints shows hints[0].
        if (manager.hintIndex >= hints.length) {
            manager.hintIndex = 0;
        }

        // Show next hint
        String hint = hints[manager.hintIndex];
        // The handler must be a HintsRequestCallbackAdapter for this cast, since the hint is
        // posted through its owner chain.
        AwaitingActivity.postHint(((HintsRequestCallbackAdapter) handler).owner.owner, hint);

        // Increment index
        manager.hintIndex++;
    }
}
