/*
 * Volley error listener for the Steam owned-games request; it passes the failure to the error
 * callback held by the handler.
 */
package app.games;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SteamGamesErrorListener implements Response.ErrorListener {

    public final GamesRepository.SteamGamesCallback handler;

    public SteamGamesErrorListener(GamesRepository repository, GamesRepository.SteamGamesCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((SteamGamesHandler)handler).errorCallback.onError();
    }
}
