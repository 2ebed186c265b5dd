/*
 * Builds Volley GET requests against the Steam Web API for one steam id at a time. The host comes
 * from steamApiUrl(), so a system property can point every new request at another server. Unlike
 * RequestFactory, it adds no User-Agent header and no session token, but it uses the same retry
 * policy.
 */
package app.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.gartaren.remotrcloud.models.SteamOwnedGamesResponse;
import com.gartaren.remotrcloud.models.SteamPlayerSummariesResponse;

import javax.inject.Inject;

public class SteamRequestFactory {
    public static final String STEAM_API_URL = "https://api.steampowered.com";

    /**
     * STEAM_API_URL, unless the system property steam.api.url names another server; read on every
     * call.
     */
    public static String steamApiUrl() {
        return System.getProperty("steam.api.url", STEAM_API_URL);
    }

    @Inject
    public SteamRequestFactory() {
    }

    /**
     * steamId is appended as the steamid query value as given. The request returns a
     * SteamOwnedGamesResponse on success, with a 10000 ms timeout and one retry.
     */
    public CachingGsonGetRequest<SteamOwnedGamesResponse> getOwnedGames(String steamId, Response.Listener<SteamOwnedGamesResponse> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<SteamOwnedGamesResponse> getOwnedGamesRequest = new CachingGsonGetRequest<>(steamApiUrl() + "/IPlayerService/GetOwnedGames/v0001/?key=STEAM_API_KEY&format=json&steamid=" + steamId, SteamOwnedGamesResponse.class, listener, errorListener);
        getOwnedGamesRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getOwnedGamesRequest;
    }

    public CachingGsonGetRequest<SteamPlayerSummariesResponse> getPlayerSummaries(String steamId, Response.Listener<SteamPlayerSummariesResponse> listener, Response.ErrorListener errorListener) {
        // The steamids parameter receives the single steamId passed in. The local name is copied
        // from getOwnedGames, but this request targets GetPlayerSummaries.
        CachingGsonGetRequest<SteamPlayerSummariesResponse> getOwnedGamesRequest = new CachingGsonGetRequest<>(steamApiUrl() + "/ISteamUser/GetPlayerSummaries/v0002/?key=STEAM_API_KEY&steamids=" + steamId, SteamPlayerSummariesResponse.class, listener, errorListener);
        getOwnedGamesRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getOwnedGamesRequest;
    }
}
