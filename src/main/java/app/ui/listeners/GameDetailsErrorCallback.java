/*
 * Error callback for GameDetailsActivity requests whose onError does nothing; the activity
 * argument is not stored.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import app.games.GamesCallbacks;

public class GameDetailsErrorCallback implements GamesCallbacks.ErrorCallback {

    public GameDetailsErrorCallback(GameDetailsActivity activity) {}

    @Override
    public void onError() {

    }
}
