/*
 * Holds the repository and the caller's success and error callbacks for one dashboard load; both
 * dashboard listeners cast their RequestHandler to this class to reach the callbacks.
 */
package app.games.repository;

import app.games.GamesCallbacks;

public class PendingRequest implements DashboardRepository.RequestHandler {
    public final DashboardRepository repository;
    public final GamesCallbacks.ResultCallback successCallback;
    public final GamesCallbacks.ErrorCallback errorCallback;

    public PendingRequest(DashboardRepository repository, GamesCallbacks.ResultCallback successCallback, GamesCallbacks.ErrorCallback errorCallback) {
        this.repository = repository;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
