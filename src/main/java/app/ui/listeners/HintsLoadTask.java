/*
 * Timer task that supplies hints for the game on the waiting screen. It takes the activity's hint
 * source, expects a HintsManager backed by a HintsRepository, and either reuses the repository's
 * cached hints or requests new ones. Either way the result goes to a new HintRotator; a failed
 * request goes to a NoHintsListener.
 */
package app.ui.listeners;

import com.android.volley.Request;
import com.gartaren.remotrcloud.activities.AwaitingActivity;

import app.games.HintsErrorListener;
import app.games.HintsRepository;
import app.games.HintsCallbacks;
import app.games.HintsSuccessListener;
import app.hints.HintListener;
import app.hints.HintRotator;
import app.hints.HintsManager;
import app.hints.NoHintsListener;

import java.util.TimerTask;

public class HintsLoadTask extends TimerTask {
    public final AwaitingActivity owner;

    public HintsLoadTask(AwaitingActivity awaitingActivity) {
        this.owner = awaitingActivity;
    }

    @Override
    public void run() {
        HintListener hintListener = AwaitingActivity.getHintsTask(this.owner);
        HintsRequestCallbackAdapter callback = new HintsRequestCallbackAdapter(this);
        // This cast and the one to HintsRepository below assume those concrete classes; any other
        // implementation throws ClassCastException.
        HintsManager hintsManager = (HintsManager) hintListener;
        HintsCallbacks hintsSource = hintsManager.repository;
        String gameId = hintsManager.gameId;
        HintRotator hintRotator = new HintRotator(hintsManager, callback);
        NoHintsListener noHintsListener = new NoHintsListener(hintsManager);
        HintsRepository repository = (HintsRepository) hintsSource;
        // Cached hints are reused only when they belong to the same game and are not empty
        if (!repository.cachedGameId.equals(gameId) || repository.hints.length == 0) {
            Request<?> request = repository.api.getHints(gameId, repository.maxHints, new HintsSuccessListener(repository, hintRotator), new HintsErrorListener(repository, noHintsListener));
            // The tag lets pending hint requests be cancelled together through the queue.
            request.setTag("HintsRepository");
            repository.requestQueue.add(request);
        } else {
            hintRotator.onHintsLoaded(repository.hints);
        }
    }
}
