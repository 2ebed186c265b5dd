/*
 * Volley error listener for hint requests; any error, whatever its content, is reported as "no
 * hints" to the callback.
 */
package app.games;

import app.hints.NoHintsListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HintsErrorListener implements Response.ErrorListener {
    public final HintsCallbacks.HintsErrorCallback errorCallback;

    public HintsErrorListener(HintsRepository repository, HintsCallbacks.HintsErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null && error.getMessage() != null) {
            error.getMessage();
        }
        ((NoHintsListener) errorCallback).onHintsEmpty();
    }
}
