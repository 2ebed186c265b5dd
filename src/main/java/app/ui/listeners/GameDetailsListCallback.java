/*
 * Hands the similar-games result straight to GameDetailsActivity.setSimilarGames; it is cast to a
 * raw List, so any other type fails with ClassCastException, and a null result is passed on as
 * null.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import java.util.List;

import app.games.GamesCallbacks;

public class GameDetailsListCallback implements GamesCallbacks.ResultCallback {

    public final GameDetailsActivity activity;

    public GameDetailsListCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        final List similarGames = (List) object;
        activity.setSimilarGames(similarGames);
    }
}
