/*
 * Holds the rotation index that HintRotator reads and advances, along with the repository and game
 * id.
 */
package app.hints;

import app.games.HintsCallbacks;
import app.games.HintsRepository;

public class HintsManager implements HintListener {

    public int hintIndex = 0;

    public final HintsCallbacks repository;

    public final String gameId;

    public HintsManager(HintsCallbacks repository, String gameId) {
        this.repository = repository;
        this.gameId = gameId;
    }

    /**
     * Cancels queued repository requests tagged "HintsRepository"; this needs the repository to be
     * a HintsRepository, and hintIndex is left unchanged.
     */
    public void resetHints() {
        ((HintsRepository) this.repository).requestQueue.cancelAll("HintsRepository");
    }
}
