/*
 * Continues an owned-games load after the catalog has been refetched. It fetches the Steam library
 * when the owned list has expired, or otherwise returns the cached owned list. A failed catalog
 * request is logged and passed on as a bare error.
 */
package app.games;

import com.android.volley.VolleyError;

import app.util.Log;

public class OwnedGamesCallback implements GamesRepository.GamesListCallback {

    public final GamesRepository repository;
    public final GamesCallbacks.ResultCallback resultCallback;
    public final GamesCallbacks.ErrorCallback errorCallback;
    public final String steamId;

    public OwnedGamesCallback(GamesRepository repository, String steamId,
                              GamesCallbacks.ResultCallback resultCallback,
                              GamesCallbacks.ErrorCallback errorCallback) {
        this.repository = repository;
        this.steamId = steamId;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onError(VolleyError error) {
        Log.builder("getOwnedSteamGames - error: ")
                .append(error.getMessage())
                .toString();
        errorCallback.onError();
    }

    @Override
    public void onSuccess() {
        // The catalog is already fresh at this point, so only the owned-games expiry decides
        // whether to fetch again.
        if (repository.isOwnedGamesExpired()) {
            repository.fetchOwnedGames(steamId, resultCallback, errorCallback);
        } else {
            resultCallback.onResult(repository.ownedGames);
        }
    }
}
