/*
 * Volley success listener for the games-catalog request. It stores the returned list in the
 * repository, stamps a new expiry and then notifies the list callback.
 */
package app.games;

import com.gartaren.remotrcloud.models.GamesListModel;

import com.android.volley.Response;

import app.util.Dates;

public class GamesListResponseListener implements Response.Listener {
    public final GamesRepository repository;
    public final GamesRepository.GamesListCallback handler;

    public GamesListResponseListener(GamesRepository repository, GamesRepository.GamesListCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object response) {
        GamesListModel gamesListModel = (GamesListModel) response;
        // The list is replaced, not merged, and is set before the handler runs so the handler
        // reads the new data.
        repository.games = gamesListModel.gamesList;
        // Stamped with Dates.secondsFromNow(3600); isExpired stays false until the current time
        // passes this date.
        repository.expiresAt = Dates.secondsFromNow(3600);
        handler.onSuccess();
    }
}
