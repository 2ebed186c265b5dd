/*
 * Builds, without sending, one Volley request per backend endpoint. Each method joins baseUrl()
 * from ApiBase with a path and, for most endpoints, the auth token read from the AccountManager.
 * It then sets the same User-Agent header and retry policy and returns the request; nothing here
 * adds it to a queue. Reads are CachingGsonGetRequest instances, and writes are GsonPostRequest,
 * GsonPatchRequest or GsonDeleteRequest instances, each given the response model class and the
 * caller's success and error listeners. The token is read when the request is built, so a request
 * built before the session's token changes keeps the old token in its URL.
 */
package app.network;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.AffiliateInfoResponseModel;
import com.gartaren.remotrcloud.models.AppVersionModel;
import com.gartaren.remotrcloud.models.CategoriesListModel;
import com.gartaren.remotrcloud.models.ChangePasswordRequestModel;
import com.gartaren.remotrcloud.models.ChangePasswordResponseModel;
import com.gartaren.remotrcloud.models.DashboardModel;
import com.gartaren.remotrcloud.models.DefaultResponseModel;
import com.gartaren.remotrcloud.models.FavoritesRequestModel;
import com.gartaren.remotrcloud.models.FavoritesResponseModel;
import com.gartaren.remotrcloud.models.FeedbackRequestModel;
import com.gartaren.remotrcloud.models.ForgotPasswordResponseModel;
import com.gartaren.remotrcloud.models.GameDetailsModel;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.models.GamepadMappingResponseModel;
import com.gartaren.remotrcloud.models.GamesListModel;
import com.gartaren.remotrcloud.models.HintResponseModel;
import com.gartaren.remotrcloud.models.LoginRequestModel;
import com.gartaren.remotrcloud.models.LoginResponseModel;
import com.gartaren.remotrcloud.models.PingServerModel;
import com.gartaren.remotrcloud.models.PurchaseRequestModel;
import com.gartaren.remotrcloud.models.RegisterRequestModel;
import com.gartaren.remotrcloud.models.RegisterResponseModel;
import com.gartaren.remotrcloud.models.StartGameRequestModel;
import com.gartaren.remotrcloud.models.StartGameResponseModel;
import com.gartaren.remotrcloud.models.SteamIdUpdateRequestModel;
import com.gartaren.remotrcloud.models.TouchLayoutResponseModel;
import com.gartaren.remotrcloud.models.WidgetModel;

import app.account.AccountManager;

import javax.inject.Inject;

/**
 * ApiBase supplies baseUrl(), which starts every URL built here.
 */
public class RequestFactory extends ApiBase {
    /**
     * Read through getAuthToken() on every builder call rather than copied, so each new request
     * reflects the token the session holds at that moment. The field is public and non-final, so
     * reassigning it redirects all later requests to another session.
     */
    public AccountManager session;

    @Inject
    public RequestFactory(AccountManager session) {
        this.session = session;
    }

    /**
     * POSTs the login model to /login. This is one of the endpoints whose URL carries no session
     * token.
     */
    public GsonPostRequest<LoginRequestModel, LoginResponseModel> login(LoginRequestModel request, Response.Listener<LoginResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<LoginRequestModel, LoginResponseModel> getLoginRequest = new GsonPostRequest<>(baseUrl() + "/login", request, LoginResponseModel.class, listener, errorListener);
        // Every method here sets this same literal User-Agent, so changing the client identifier
        // means editing each builder.
        getLoginRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        // Volley's DefaultRetryPolicy(10000, 1, 1.0F) means a 10000 ms first timeout and at most
        // one retry. The backoff multiplier of 1.0 raises the retry's timeout to 10000 + 10000 ×
        // 1.0 = 20000 ms. Every request built in this class uses these numbers.
        getLoginRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getLoginRequest;
    }

    /**
     * The token is a path segment here, not a query value. With token abc the URL becomes
     * baseUrl() + "/users/abc/affiliate".
     */
    public CachingGsonGetRequest<AffiliateInfoResponseModel> getAffiliateInfo(Response.Listener<AffiliateInfoResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<AffiliateInfoResponseModel> getAffiliateRequest = new CachingGsonGetRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/affiliate", AffiliateInfoResponseModel.class, listener, errorListener);
        getAffiliateRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getAffiliateRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getAffiliateRequest;
    }

    /**
     * Passes 180000L and 86400000L as two extra constructor arguments. getGames,
     * getHotGamesLimited and getCategoriesLimited do the same, while the other GET builders use
     * the shorter constructor.
     */
    public CachingGsonGetRequest<CategoriesListModel> getCategories(Response.Listener<CategoriesListModel> listener, Response.ErrorListener errorListener) {
        // The token goes in the query string as token=…, unlike the /users/{token}/… endpoints
        // that put it in the path.
        CachingGsonGetRequest<CategoriesListModel> getCategoriesRequest = new CachingGsonGetRequest<>(baseUrl() + "/categories?token=" + this.session.getAuthToken(), CategoriesListModel.class, listener, errorListener, 180000L, 86400000L);
        getCategoriesRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getCategoriesRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getCategoriesRequest;
    }

    /**
     * Lists games through the same /games endpoint that the favourites, hot and category variants
     * filter with extra query parameters.
     */
    public CachingGsonGetRequest<GamesListModel> getGames(Response.Listener<GamesListModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamesListModel> getGamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games?token=" + this.session.getAuthToken(), GamesListModel.class, listener, errorListener, 180000L, 86400000L);
        getGamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getGamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getGamesListRequest;
    }

    /**
     * Adds favourites=true to the /games query. Unlike getGames, it uses the constructor without
     * the two extra long arguments.
     */
    public CachingGsonGetRequest<GamesListModel> getFavouriteGames(Response.Listener<GamesListModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamesListModel> getFavouritesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games?token=" + this.session.getAuthToken() + "&favourites=true", GamesListModel.class, listener, errorListener);
        getFavouritesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getFavouritesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getFavouritesListRequest;
    }

    /**
     * Adds hot=true to the /games query. getHotGamesLimited adds a limit and the two extra long
     * arguments on top of this.
     */
    public CachingGsonGetRequest<GamesListModel> getHotGames(Response.Listener<GamesListModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamesListModel> getFavouritesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games?token=" + this.session.getAuthToken() + "&hot=true", GamesListModel.class, listener, errorListener);
        getFavouritesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getFavouritesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getFavouritesListRequest;
    }

    /**
     * Despite the get prefix, this builds a DELETE. With token abc and game_id 42 it targets
     * baseUrl() + "/users/abc/favourites/42". updateFavourites POSTs to the parent /favourites
     * path.
     */
    public GsonDeleteRequest<FavoritesResponseModel> getFavourites(String game_id, Response.Listener<FavoritesResponseModel> listener, Response.ErrorListener errorListener) {
        // game_id is concatenated as given, so it must already be valid as a URL path segment.
        GsonDeleteRequest<FavoritesResponseModel> getAffiliateRequest = new GsonDeleteRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/favourites/" + game_id, FavoritesResponseModel.class, listener, errorListener);
        getAffiliateRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getAffiliateRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getAffiliateRequest;
    }

    public CachingGsonGetRequest<DashboardModel> getDashboard(Response.Listener<DashboardModel> listener, Response.ErrorListener errorListener) {
        // The dashboard counts are fixed at 20 for each of the three lists. Callers cannot change
        // them without editing this string.
        CachingGsonGetRequest<DashboardModel> getDashboardRequest = new CachingGsonGetRequest<>(baseUrl() + "/dashboard?token=" + this.session.getAuthToken() + "&number_of_dashboard_games=20&number_of_favourites_games=20&number_of_last_played_games=20", DashboardModel.class, listener, errorListener);
        getDashboardRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getDashboardRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getDashboardRequest;
    }

    /**
     * Takes no parameters and sends no token, so it can be built before any login.
     */
    public CachingGsonGetRequest<PingServerModel> pingServer(Response.Listener<PingServerModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<PingServerModel> getServerPingRequest = new CachingGsonGetRequest<>(baseUrl() + "/ping_ip", PingServerModel.class, listener, errorListener);
        getServerPingRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getServerPingRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getServerPingRequest;
    }

    /**
     * Registration POSTs to /users with no token, so it does not depend on the session state.
     */
    public GsonPostRequest<RegisterRequestModel, RegisterResponseModel> register(RegisterRequestModel request, Response.Listener<RegisterResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<RegisterRequestModel, RegisterResponseModel> registerPostRequest = new GsonPostRequest<>(baseUrl() + "/users", request, RegisterResponseModel.class, listener, errorListener);
        registerPostRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        registerPostRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return registerPostRequest;
    }

    /**
     * limit is appended as a decimal int with no range check. For limit 5 and token abc the URL is
     * baseUrl() + "/games?token=abc&hot=true&limit=5", and zero or negative values are sent as
     * they are.
     */
    public CachingGsonGetRequest<GamesListModel> getHotGamesLimited(int limit, Response.Listener<GamesListModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamesListModel> getGamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games?token=" + this.session.getAuthToken() + "&hot=true&limit=" + limit, GamesListModel.class, listener, errorListener, 180000L, 86400000L);
        getGamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getGamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getGamesListRequest;
    }

    /**
     * The game-level mapping is keyed only by gameId and sends no token. getUserGamepadMapping
     * reads the per-user mapping under /users/{token}/.
     */
    public CachingGsonGetRequest<GamepadMappingResponseModel> getGameGamepadMapping(String gameId, Response.Listener<GamepadMappingResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamepadMappingResponseModel> getGamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games/" + gameId + "/gamepad_mapping", GamepadMappingResponseModel.class, listener, errorListener);
        getGamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getGamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getGamesListRequest;
    }

    /**
     * Fetches a game-level touch layout by gameId with no token, mirroring getGameGamepadMapping.
     */
    public CachingGsonGetRequest<TouchLayoutResponseModel> getGameTouchLayout(String gameId, Response.Listener<TouchLayoutResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<TouchLayoutResponseModel> getGamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games/" + gameId + "/touch_layout", TouchLayoutResponseModel.class, listener, errorListener);
        getGamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getGamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getGamesListRequest;
    }

    /**
     * This GETs the same path that updateGamepadMapping POSTs to, so a mapping saved under a
     * mappingId can be read back with that id.
     */
    public CachingGsonGetRequest<GamepadMappingResponseModel> getUserGamepadMapping(String mappingId, Response.Listener<GamepadMappingResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamepadMappingResponseModel> getGamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/gamepad_mappings/" + mappingId, GamepadMappingResponseModel.class, listener, errorListener);
        getGamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getGamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getGamesListRequest;
    }

    /**
     * Reads the path that updateTouchLayout writes, keyed by the same layoutId.
     */
    public CachingGsonGetRequest<TouchLayoutResponseModel> getUserTouchLayout(String layoutId, Response.Listener<TouchLayoutResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<TouchLayoutResponseModel> getGamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/touch_layouts/" + layoutId, TouchLayoutResponseModel.class, listener, errorListener);
        getGamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getGamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getGamesListRequest;
    }

    /**
     * Sends no token. VersionCheckListener in this package is a Response.Listener for this
     * AppVersionModel response type.
     */
    public CachingGsonGetRequest<AppVersionModel> getAppVersion(Response.Listener<AppVersionModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<AppVersionModel> getAppVersionRequest = new CachingGsonGetRequest<>(baseUrl() + "/app_version", AppVersionModel.class, listener, errorListener);
        getAppVersionRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getAppVersionRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getAppVersionRequest;
    }

    /**
     * Puts the token in the path, like getAffiliateInfo. Only the trailing segment /account
     * differs.
     */
    public CachingGsonGetRequest<AccountInfoResponseModel> getAccountInfo(Response.Listener<AccountInfoResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<AccountInfoResponseModel> getAccountInfoRequest = new CachingGsonGetRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/account", AccountInfoResponseModel.class, listener, errorListener);
        getAccountInfoRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getAccountInfoRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getAccountInfoRequest;
    }

    /**
     * Mixes both token styles: game_id goes in the path and the token in the query. With game_id
     * 42 and token abc the URL is baseUrl() + "/games/42?token=abc".
     */
    public CachingGsonGetRequest<GameDetailsModel> getGameDetails(String game_id, Response.Listener<GameDetailsModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GameDetailsModel> detailsRequest = new CachingGsonGetRequest<>(baseUrl() + "/games/" + game_id + "?token=" + this.session.getAuthToken(), GameDetailsModel.class, listener, errorListener);
        detailsRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        detailsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return detailsRequest;
    }

    /**
     * Uses PATCH rather than POST. The response is parsed into the generic DefaultResponseModel.
     */
    public GsonPatchRequest<SteamIdUpdateRequestModel, DefaultResponseModel> updateSteamId(SteamIdUpdateRequestModel requestModel, Response.Listener<DefaultResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPatchRequest<SteamIdUpdateRequestModel, DefaultResponseModel> updateSteamIdRequest = new GsonPatchRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/steam_id", requestModel, DefaultResponseModel.class, listener, errorListener);
        updateSteamIdRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        updateSteamIdRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return updateSteamIdRequest;
    }

    /**
     * categoryId is appended as a query value as given, so characters such as '&' in it would
     * start a new parameter.
     */
    public CachingGsonGetRequest<GamesListModel> getGamesByCategory(String categoryId, Response.Listener<GamesListModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<GamesListModel> gamesListRequest = new CachingGsonGetRequest<>(baseUrl() + "/games?token=" + this.session.getAuthToken() + "&category=" + categoryId, GamesListModel.class, listener, errorListener);
        gamesListRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        gamesListRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return gamesListRequest;
    }

    /**
     * POSTs to the favourites collection path, while getFavourites sends a DELETE to a single game
     * under it.
     */
    public GsonPostRequest<FavoritesRequestModel, FavoritesResponseModel> updateFavourites(FavoritesRequestModel request, Response.Listener<FavoritesResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<FavoritesRequestModel, FavoritesResponseModel> getFavoritesUpdateRequest = new GsonPostRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/favourites", request, FavoritesResponseModel.class, listener, errorListener);
        getFavoritesUpdateRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getFavoritesUpdateRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getFavoritesUpdateRequest;
    }

    /**
     * Same as getCategories plus a limit query value. It keeps the two extra long constructor
     * arguments.
     */
    public CachingGsonGetRequest<CategoriesListModel> getCategoriesLimited(int limit, Response.Listener<CategoriesListModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<CategoriesListModel> getCategoriesRequest = new CachingGsonGetRequest<>(baseUrl() + "/categories?token=" + this.session.getAuthToken() + "&limit=" + limit, CategoriesListModel.class, listener, errorListener, 180000L, 86400000L);
        getCategoriesRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getCategoriesRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getCategoriesRequest;
    }

    /**
     * Starts a session by POST to /game_sessions with no token in the URL. getGameSession parses
     * its response into the same StartGameResponseModel.
     */
    public GsonPostRequest<StartGameRequestModel, StartGameResponseModel> startGame(StartGameRequestModel request, Response.Listener<StartGameResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<StartGameRequestModel, StartGameResponseModel> startGameRequest = new GsonPostRequest<>(baseUrl() + "/game_sessions", request, StartGameResponseModel.class, listener, errorListener);
        startGameRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        startGameRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return startGameRequest;
    }

    /**
     * Unlike the other builders, this takes the token as an argument and sends it as auth_token.
     * It never reads session, so a session can be polled with any token the caller holds.
     */
    public CachingGsonGetRequest<StartGameResponseModel> getGameSession(String instanceId, String authToken, Response.Listener<StartGameResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<StartGameResponseModel> gameSessionRequest = new CachingGsonGetRequest<>(baseUrl() + "/game_sessions/" + instanceId + "?auth_token=" + authToken, StartGameResponseModel.class, listener, errorListener);
        gameSessionRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        gameSessionRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return gameSessionRequest;
    }

    /**
     * Writes with POST rather than PATCH, to the same path getUserGamepadMapping reads.
     */
    public GsonPostRequest<GamepadMappingModel, DefaultResponseModel> updateGamepadMapping(GamepadMappingModel mapping, String mappingId, Response.Listener<DefaultResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<GamepadMappingModel, DefaultResponseModel> updateMappingRequest = new GsonPostRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/gamepad_mappings/" + mappingId, mapping, DefaultResponseModel.class, listener, errorListener);
        updateMappingRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        updateMappingRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return updateMappingRequest;
    }

    /**
     * The WidgetModel array itself is the body object, with no wrapper model. An empty array is
     * still sent.
     */
    public GsonPostRequest<WidgetModel[], DefaultResponseModel> updateTouchLayout(WidgetModel[] widgetsArray, String layoutId, Response.Listener<DefaultResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<WidgetModel[], DefaultResponseModel> updateLayoutRequest = new GsonPostRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/touch_layouts/" + layoutId, widgetsArray, DefaultResponseModel.class, listener, errorListener);
        updateLayoutRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        updateLayoutRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return updateLayoutRequest;
    }

    public GsonPostRequest<PurchaseRequestModel, DefaultResponseModel> purchaseSubscription(PurchaseRequestModel request, Response.Listener<DefaultResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<PurchaseRequestModel, DefaultResponseModel> getPurchaseRequest = new GsonPostRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/subscriptions/android", request, DefaultResponseModel.class, listener, errorListener);
        getPurchaseRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getPurchaseRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getPurchaseRequest;
    }

    /**
     * The body is typed Object, so any model, or null, can be passed through unchanged. No session
     * token is used, so this works before login.
     */
    public GsonPostRequest<Object, ForgotPasswordResponseModel> requestPasswordRecovery(Object request, String email, Response.Listener<ForgotPasswordResponseModel> listener, Response.ErrorListener errorListener) {
        // email is percent-encoded before it goes into the query string, so characters such as '+'
        // or '&' in the address keep their literal meaning.
        GsonPostRequest<Object, ForgotPasswordResponseModel> getForgotPasswordRequest = new GsonPostRequest<>(baseUrl() + "/users/generate_password_recovery_email?user_email=" + Uri.encode(email), request, ForgotPasswordResponseModel.class, listener, errorListener);
        getForgotPasswordRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getForgotPasswordRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getForgotPasswordRequest;
    }

    /**
     * PATCHes /users/{token}/password. It returns its own ChangePasswordResponseModel rather than
     * DefaultResponseModel.
     */
    public GsonPatchRequest<ChangePasswordRequestModel, ChangePasswordResponseModel> changePassword(ChangePasswordRequestModel request, Response.Listener<ChangePasswordResponseModel> listener, Response.ErrorListener errorListener) {
        GsonPatchRequest<ChangePasswordRequestModel, ChangePasswordResponseModel> changePasswordRequest = new GsonPatchRequest<>(baseUrl() + "/users/" + this.session.getAuthToken() + "/password", request, ChangePasswordResponseModel.class, listener, errorListener);
        changePasswordRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        changePasswordRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return changePasswordRequest;
    }

    /**
     * Passes instanceId as a query value named instanceId rather than a path segment, and sends no
     * token. For instanceId i1 and limit 3 the path is "/hints?instanceId=i1&limit=3".
     */
    public CachingGsonGetRequest<HintResponseModel> getHints(String instanceId, int limit, Response.Listener<HintResponseModel> listener, Response.ErrorListener errorListener) {
        CachingGsonGetRequest<HintResponseModel> gameSessionRequest = new CachingGsonGetRequest<>(baseUrl() + "/hints?instanceId=" + instanceId + "&limit=" + limit, HintResponseModel.class, listener, errorListener);
        gameSessionRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        gameSessionRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return gameSessionRequest;
    }

    /**
     * The response type is Void.class, so the success listener's argument carries no parsed model.
     * The rating is posted under the session's path with no token.
     */
    public GsonPostRequest<FeedbackRequestModel, Void> sendFeedback(String instanceId, FeedbackRequestModel feedback, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        GsonPostRequest<FeedbackRequestModel, Void> getProfileFeedbackRequest = new GsonPostRequest<>(baseUrl() + "/game_sessions/" + instanceId + "/rating", feedback, Void.class, listener, errorListener);
        getProfileFeedbackRequest.headers.put("User-Agent", "StreamClientAndroid/1.0.89");
        getProfileFeedbackRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        return getProfileFeedbackRequest;
    }
}
