/*
 * Holds the hints last loaded, the game they belong to and request dependencies;
 * HintsSuccessListener writes into it after a successful response.
 */
package app.games;

import com.gartaren.remotrcloud.models.HintModel;

import app.network.RequestFactory;

import com.android.volley.RequestQueue;

import java.util.List;

public class HintsRepository implements HintsCallbacks {
    /**
     * Starts empty and is replaced as a whole by the success listener.
     */
    public String[] hints = new String[0];
    public String defaultText = "";
    /** The game whose hints are in hints; HintsLoadTask reuses them for the same game. */
    public String cachedGameId = "";
    public final int maxHints = 10;

    public final RequestQueue requestQueue;
    public final RequestFactory api;

    public HintsRepository(RequestQueue requestQueue, RequestFactory api) {
        this.requestQueue = requestQueue;
        this.api = api;
    }

    public final String[] toStringArray(List<HintModel> hints) {
        // A null or empty list gives a zero-length array; otherwise the hint texts are copied in
        // order, so two models give two strings.
        if (hints != null && !hints.isEmpty()) {
            String[] items = new String[hints.size()];
            for (int i = 0; i < hints.size(); i++) {
                items[i] = hints.get(i).text;
            }
            return items;
        } else {
            return new String[0];
        }
    }

}
