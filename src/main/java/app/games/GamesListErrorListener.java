package app.games;

import d.a.c.Response;
import d.a.c.VolleyError;

public class GamesListErrorListener implements Response.ErrorListener {

    public final GamesRepository.GamesListCallback handler;

    /**
     * The repository argument is unused; the error goes straight to the handler.
     */
    public GamesListErrorListener(GamesRepository repository, GamesRepository.GamesListCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.handler.onError(error);
    }
}
