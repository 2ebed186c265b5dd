/*
 * Holds the repository and the result and error callbacks for one owned-games request. It
 * implements the empty SteamGamesCallback type so listeners can accept it and cast back to reach
 * these fields.
 */
package app.games;

public class SteamGamesHandler implements GamesRepository.SteamGamesCallback {

    public final GamesRepository repository;
    public final GamesCallbacks.ResultCallback resultCallback;
    public final GamesCallbacks.ErrorCallback errorCallback;

    public SteamGamesHandler(GamesRepository repository,
                             GamesCallbacks.ResultCallback resultCallback,
                             GamesCallbacks.ErrorCallback errorCallback) {
        this.repository = repository;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }
}
