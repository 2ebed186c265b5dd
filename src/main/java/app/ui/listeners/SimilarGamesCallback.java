/*
 * Holds a GameDetailsActivity as the SimilarGamesAdapter listener; its body declares only the
 * activity field and constructor.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.adapters.SimilarGamesAdapter;

public class SimilarGamesCallback implements SimilarGamesAdapter.SimilarGamesListener {

    public final GameDetailsActivity activity;

    public SimilarGamesCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }
}
