/*
 * Volley success listener for the Steam owned-games request. It stamps the owned-games expiry,
 * intersects the Steam library with the cached catalog and delivers the result.
 */
package app.games;

import com.gartaren.remotrcloud.models.SteamOwnedGamesResponse;

import com.android.volley.Response;

import app.util.Dates;

public class SteamGamesResponseListener implements Response.Listener {

    public final GamesRepository repository;
    public final GamesRepository.SteamGamesCallback handler;

    public SteamGamesResponseListener(GamesRepository repository, GamesRepository.SteamGamesCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object response) {
        SteamOwnedGamesResponse resp = (SteamOwnedGamesResponse) response;
        // Dates.secondsFromNow(86400) gives a much longer window than the catalog's 3600.
        repository.ownedGamesExpiresAt = Dates.secondsFromNow(86400);
        // The intersection uses whatever catalog is cached at response time, and the response's
        // game list is altered by intersect.
        repository.ownedGames = repository.intersect(GamesRepository.getGames(repository), resp.getResponse().getGames());
        ((SteamGamesHandler) this.handler).resultCallback.onResult(GamesRepository.getOwnedGames(((SteamGamesHandler) this.handler).repository));
    }
}
