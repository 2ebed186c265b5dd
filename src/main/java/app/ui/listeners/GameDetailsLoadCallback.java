/*
 * Decides what follows once the user's game list arrives on the game details screen, through
 * checks taken in a fixed order.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import app.games.GamesCallbacks;

import java.util.List;

public class GameDetailsLoadCallback implements GamesCallbacks.ResultCallback {

    public final GameDetailsActivity activity;

    public GameDetailsLoadCallback(final GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Object result) {
        // The cast runs before the gone check, so a result that is not a List throws even when the
        // activity is gone.
        final List games = (List) result;
        if (activity.isActivityGone()) {
            return;
        }
        boolean hasSteamGames;
        // An empty list stops at showSteamPrivateDialog; a non-empty list without this game's
        // Steam app id stops at the license dialog; only a list that holds it reaches
        // startGameFromButton.
        hasSteamGames = !games.isEmpty();
        if (!hasSteamGames) {
            GameDetailsActivity.showSteamPrivateDialog(activity);
            return;
        }
        if (!GameDetailsActivity.containsSteamAppId(activity, games, GameDetailsActivity.getGameDetails(activity).getSteamAppId())) {
            GameDetailsActivity.showLicenseDialogFromActivity(activity);
            return;
        }
        GameDetailsActivity.startGameFromButton(activity);
    }
}
