package app.games;

import com.gartaren.remotrcloud.models.SteamOwnedGamesResponse;

import d.a.c.Response;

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
        // The owned games cache is valid for 86400 s, one day.
        repository.ownedGamesExpiresAt = a.b.b.a.a.a_2.w(86400);
        // Keeps only catalog games that the Steam account also owns.
        repository.ownedGames = repository.intersect(GamesRepository.getGames(repository), resp.getResponse().getGames());
        ((SteamGamesHandler) this.handler).resultCallback.onResult(GamesRepository.getOwnedGames(((SteamGamesHandler) this.handler).repository));
    }
}
