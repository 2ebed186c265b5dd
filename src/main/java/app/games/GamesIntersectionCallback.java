/*
 * Bridges a catalog refresh to a recommendation request. After the repository reloads its game
 * list, it asks the recommender for games related to the given model and passes that list to the
 * result callback. A failed load is logged and turned into a bare error callback.
 */
package app.games;

import com.gartaren.remotrcloud.models.GameModel;

import com.android.volley.VolleyError;

import app.util.Log;

import java.util.List;

public class GamesIntersectionCallback implements GamesRepository.GamesListCallback {

    public final GamesRepository repository;
    public final GamesCallbacks.ResultCallback resultCallback;
    public final GamesCallbacks.ErrorCallback errorCallback;
    public final GameModel model;

    public GamesIntersectionCallback(GamesRepository repository, GameModel model,
                                     GamesCallbacks.ResultCallback resultCallback,
                                     GamesCallbacks.ErrorCallback errorCallback) {
        this.repository = repository;
        this.model = model;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onError(VolleyError error) {
        Log.builder("Error ")
                .append(error.getLocalizedMessage())
                .toString();
        errorCallback.onError();
    }

    @Override
    public void onSuccess() {
        // Runs after GamesListResponseListener has replaced repository.games, so recommendations
        // come from the fresh catalog.
        List<GameModel> recommended = repository.gameFilter.recommend(model, repository.games);
        this.resultCallback.onResult(recommended);
    }

}
