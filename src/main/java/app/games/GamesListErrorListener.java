/*
 * Volley error listener for the games-catalog request; it forwards the error unchanged to the
 * repository's list callback.
 */
package app.games;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GamesListErrorListener implements Response.ErrorListener {

    public final GamesRepository.GamesListCallback handler;

    public GamesListErrorListener(GamesRepository repository, GamesRepository.GamesListCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The callback decides how to report failure; nothing in the repository's state changes on
        // error.
        this.handler.onError(error);
    }
}
