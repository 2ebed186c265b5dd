/*
 * Volley success listener for hint requests. When the response status is "success" it converts the
 * hints, records which game they belong to and notifies the rotator.
 */
package app.games;

import com.gartaren.remotrcloud.models.HintResponseModel;

import app.hints.HintRotator;

import com.android.volley.Response;
import app.util.Log;

public class HintsSuccessListener implements Response.Listener {
    public final HintsRepository repository;
    public final HintsCallbacks.HintsSuccessCallback successCallback;

    public HintsSuccessListener(HintsRepository repository, HintsCallbacks.HintsSuccessCallback successCallback) {
        this.repository = repository;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(Object response) {
        // The callback must be a HintRotator, since the listener reads its manager.gameId and
        // calls it through that type.
        HintResponseModel model = (HintResponseModel) response;
        final String success = "success";
        if (success.equals(model.status)) {
            repository.hints = repository.toStringArray(model.hints);
            // The game id is stored before notifying, so the cache and its owner agree by the time
            // onHintsLoaded runs.
            repository.cachedGameId = ((HintRotator) successCallback).manager.gameId;
            ((HintRotator) successCallback).onHintsLoaded(repository.hints);
        } else {
            // With any status other than "success", only a log line is written; neither the
            // callback nor the repository is touched.
            Log.builder("Response 200, but with error: ").append(model.errorReason).toString();
        }
    }
}
