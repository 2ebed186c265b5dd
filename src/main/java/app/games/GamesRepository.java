/*
 * Caches the games catalog and the user's owned-game subset, each with its own expiry date, and
 * fetches them through a shared Volley queue. loadOwnedGames chooses a path from both dates. An
 * expired catalog is refetched first and OwnedGamesCallback continues from there; an expired owned
 * list is refetched directly; otherwise the cached list is returned. Response listeners write
 * games, ownedGames and their expiry fields back into this object, and intersect matches catalog
 * games to the Steam library by app id.
 */
package app.games;

import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.SteamGame;

import app.games.repository.Repository;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;
import app.streaming.session.GameRecommender;
import app.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GamesRepository implements GamesCallbacks {
    public final RequestQueue requestQueue;
    public final Repository steamRepository;
    public final RequestFactory requestFactory;
    public final SteamRequestFactory steamApi;

    /**
     * Epoch start, so the first isExpired call returns true and forces a fetch; the same holds for
     * ownedGamesExpiresAt.
     */
    public Date expiresAt = new Date(0);
    public List<GameModel> games = new ArrayList<>();

    public final GameRecommender gameFilter = new GameRecommender();

    public Date ownedGamesExpiresAt = new Date(0);
    public List<GameModel> ownedGames = new ArrayList<>();

    public GamesRepository(RequestQueue requestQueue,
                           RequestFactory requestFactory,
                           SteamRequestFactory steamApi,
                           app.games.repository.Repository steamRepository) {
        this.requestQueue = requestQueue;
        this.requestFactory = requestFactory;
        this.steamApi = steamApi;
        this.steamRepository = steamRepository;
    }

    public static List<GameModel> getGames(GamesRepository repository) {
        return repository.games;
    }

    public static List<GameModel> getOwnedGames(GamesRepository repository) {
        return repository.ownedGames;
    }

    public final boolean isExpired() {
        // The expiry check uses device time.
        return new Date().after(expiresAt);
    }

    public void loadOwnedGames(String steamId,
                               GamesCallbacks.ResultCallback<List<GameModel>> resultCallback,
                               GamesCallbacks.ErrorCallback errorCallback) {
        // When the catalog is fresh but the owned list is still valid, the cached owned list is
        // returned without recomputing the intersection.
        if (isExpired()) {
            fetchGames(new OwnedGamesCallback(this, steamId, resultCallback, errorCallback));
        } else {
            if (isOwnedGamesExpired()) {
                fetchOwnedGames(steamId, resultCallback, errorCallback);
            } else {
                resultCallback.onResult(ownedGames);
            }
        }

    }

    public final boolean isOwnedGamesExpired() {
        return new Date().after(ownedGamesExpiresAt);
    }

    /**
     * Keeps catalog order and includes each catalog game whose steamAppId matches an entry in the
     * Steam list; a null Steam list gives an empty result.
     */
    public final List<GameModel> intersect(List<GameModel> vortexGames, List<SteamGame> steamGames) {
        long start = System.currentTimeMillis();
        if (steamGames == null) {
            steamGames = new ArrayList<>();
        }
        List<GameModel> intersection = new ArrayList<>();
        for (GameModel vg : vortexGames) {
            Iterator<SteamGame> sgIterator = steamGames.iterator();
            while (sgIterator.hasNext()) {
                SteamGame sg = sgIterator.next();
                if (sg.getAppId() == vg.steamAppId) {
                    Log.builder("Game found! ")
                            .append(vg.name)
                            .toString();
                    intersection.add(vg);
                    // Removing the entry alters the caller's list, and each Steam entry can match
                    // once: with catalog [A(10), B(10)] and Steam [10], only A is returned.
                    sgIterator.remove(); // We don't need to keep the item once it's matched
                    break;
                }
            }
        }
        long end = System.currentTimeMillis();
        Log.builder("getVortexAndSteamGamesIntersection took ")
                .append(end - start)
                .append("ms")
                .toString();
        return intersection;
    }

    public final void fetchGames(final GamesListCallback handler) {
        Response.Listener responseListener = new GamesListResponseListener(this, handler);
        Response.ErrorListener errorListener = new GamesListErrorListener(this, handler);
        Request request = requestFactory.getGames(responseListener, errorListener);
        // Both request types share this tag, so the queue can cancel them together by tag.
        request.setTag("GamesRepository");
        requestQueue.add(request);
    }

    public final void fetchOwnedGames(String steamId, GamesCallbacks.ResultCallback<List<GameModel>> resultCallback,
                                      GamesCallbacks.ErrorCallback errorCallback) {
        // The handler carries the callbacks that the success and error listeners later reach by
        // casting.
        final SteamGamesHandler handler = new SteamGamesHandler(this, resultCallback, errorCallback);
        Response.Listener responseListener = new SteamGamesResponseListener(this, handler);
        Response.ErrorListener errorListener = new SteamGamesErrorListener(this, handler);
        Request request = steamApi.getOwnedGames(steamId, responseListener, errorListener);
        request.setTag("GamesRepository");
        requestQueue.add(request);
    }

    public interface GamesListCallback {
        void onError(VolleyError error);

        void onSuccess();
    }

    /* package */ interface SteamGamesCallback {

    }
}
