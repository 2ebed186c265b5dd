/*
 * Checks RequestFactory's requests end to end against the BackendServer that Host starts. Each
 * test registers a fresh account, stores its token in AccountManager, then sends calls one after
 * another and checks each parsed model. appGraph takes the factory, the RequestQueue and the
 * AccountManager from the app's Dagger component. send queues one built request and spins the main
 * looper until either listener fires. Calls that need a login read the token from AccountManager,
 * so storeCredentials must come before them, and the favourite calls rely on running in the order
 * they are put in the map.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.models.ChangePasswordRequestModel;
import com.gartaren.remotrcloud.models.DashboardModel;
import com.gartaren.remotrcloud.models.FavoritesRequestModel;
import com.gartaren.remotrcloud.models.FeedbackRequestModel;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.models.GamesListModel;
import com.gartaren.remotrcloud.models.LoginRequestModel;
import com.gartaren.remotrcloud.models.LoginResponseModel;
import com.gartaren.remotrcloud.models.RegisterRequestModel;
import com.gartaren.remotrcloud.models.RegisterResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;
import com.gartaren.remotrcloud.models.StartGameRequestModel;
import com.gartaren.remotrcloud.models.StartGameResponseModel;
import com.gartaren.remotrcloud.models.SteamIdUpdateRequestModel;
import com.gartaren.remotrcloud.models.SteamOwnedGamesResponse;
import com.gartaren.remotrcloud.models.SteamPlayerSummariesResponse;
import com.gartaren.remotrcloud.models.WidgetModel;

import app.account.AccountManager;
import app.di.DaggerAppComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {
    /**
     * All three are filled by appGraph before each test from the component's provider fields:
     * repositoryProvider yields the factory, apiProvider the queue and configProvider the account
     * manager.
     */
    private RequestFactory factory;
    private RequestQueue queue;
    private AccountManager account;

    @Before
    public void appGraph() {
        // Points the app's settings at the stand-in backend before any request is built.
        Host.BACKEND.url();
        // The cast to the generated component class is what exposes those provider fields, which
        // the component's own type does not offer.
        DaggerAppComponent graph = (DaggerAppComponent) RemotrCloud.getAppComponent();
        factory = graph.repositoryProvider.get();
        queue = graph.apiProvider.get();
        account = graph.configProvider.get();
    }

    /** Queues the request that {@code build} makes and returns the parsed answer or the VolleyError. */
    private <T> Object send(BiFunction<Response.Listener<T>, Response.ErrorListener, Request<?>> build) {
        // One-element arrays are used because the lambdas may only capture effectively final
        // locals. Both listeners write into the same slot, so answer holds either the parsed model
        // or the VolleyError. done is kept apart because a parsed answer can itself be null, as
        // the Void feedback call shows.
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        // build.apply hands the two listeners to the factory method, and the returned request goes
        // straight onto the queue. idleUntil then keeps idling the main looper until a listener
        // has run, and fails the test with a timeout after 20 seconds if neither does.
        queue.add(build.apply(r -> { answer[0] = r; done[0] = true; }, e -> { answer[0] = e; done[0] = true; }));
        Host.idleUntil(() -> done[0]);
        return answer[0];
    }

    /**
     * Registers email with the password secret1 and fails the test unless the status is SUCCESS.
     * It returns the token from the register answer; the second test stores that token directly
     * instead of logging in.
     */
    private String registerFresh(String email) {
        // The explicit type argument fixes T so the lambda's listener matches what register
        // expects. The cast is needed because send returns Object, so that it can also hold a
        // VolleyError.
        RegisterResponseModel registered = (RegisterResponseModel) this.<RegisterResponseModel>send((ok, err) -> factory.register(
                new RegisterRequestModel(email, "secret1", "Robo Phone", null, null, true), ok, err));
        assertEquals(ResponseStatus.SUCCESS, registered.getStatus());
        return registered.getToken();
    }

    @Test
    public void registerLogInAndListGamesAgainstTheBackend() {
        // nanoTime makes each run's address new on the backend, so registerFresh's SUCCESS check
        // does not depend on what earlier tests registered.
        String email = "data" + System.nanoTime() + "@example.com";
        registerFresh(email);

        LoginResponseModel right = (LoginResponseModel) this.<LoginResponseModel>send((ok, err) -> factory.login(
                new LoginRequestModel(email, "secret1", "Robo Phone"), ok, err));
        assertEquals(ResponseStatus.SUCCESS, right.getStatus());
        // The games call below takes its token from the account manager, so the login token must
        // be stored first.
        account.storeCredentials(right.getToken(), email);

        GamesListModel games = (GamesListModel) this.<GamesListModel>send(factory::getGames);
        assertEquals(ResponseStatus.SUCCESS, games.getStatus());
        // findFirst().get() throws if no game has that id, which also fails the test.
        GameModel rally = games.gamesList.stream().filter(g -> g.id.equals("skyline-rally")).findFirst().get();
        assertEquals("Racing", rally.categories[0]);
        assertEquals(910001, rally.steamAppId);
        // The base address is the backend.url setting, and the token goes into the query.
        assertEquals("/games?token=" + right.getToken(), Host.BACKEND.requests().get(Host.BACKEND.requests().size() - 1).path);
    }

    @Test
    public void everyCallGetsAnAnswerItsModelParses() throws Exception {
        String email = "calls" + System.nanoTime() + "@example.com";
        String token = registerFresh(email);
        // Stored before the map is built so that the calls below that need a login can find the
        // token.
        account.storeCredentials(token, email);
        SteamIdUpdateRequestModel steam = new SteamIdUpdateRequestModel();
        steam.steamId = "76561190000000001";
        FeedbackRequestModel feedback = new FeedbackRequestModel();
        // Only rating is set; the rest of the feedback body keeps its defaults.
        feedback.rating = 5;

        // A LinkedHashMap keeps insertion order, so the calls run as listed: "add favourite" runs
        // before "favourites" and "remove favourite", and the password changes from secret1 to
        // secret2 exactly once. Each value has the Listener<Object> shape that send expects, and
        // ok::onResponse adapts it to the typed listener each factory method takes.
        Map<String, BiFunction<Response.Listener<Object>, Response.ErrorListener, Request<?>>> calls = new LinkedHashMap<>();
        calls.put("account", (ok, err) -> factory.getAccountInfo(ok::onResponse, err));
        calls.put("password", (ok, err) -> factory.changePassword(new ChangePasswordRequestModel("secret1", "secret2"), ok::onResponse, err));
        calls.put("steam id", (ok, err) -> factory.updateSteamId(steam, ok::onResponse, err));
        calls.put("affiliate", (ok, err) -> factory.getAffiliateInfo(ok::onResponse, err));
        calls.put("categories", (ok, err) -> factory.getCategories(ok::onResponse, err));
        calls.put("categories limited", (ok, err) -> factory.getCategoriesLimited(2, ok::onResponse, err));
        calls.put("hot", (ok, err) -> factory.getHotGames(ok::onResponse, err));
        calls.put("hot limited", (ok, err) -> factory.getHotGamesLimited(2, ok::onResponse, err));
        calls.put("add favourite", (ok, err) -> factory.updateFavourites(new FavoritesRequestModel("moss-keep"), ok::onResponse, err));
        calls.put("favourites", (ok, err) -> factory.getFavouriteGames(ok::onResponse, err));
        calls.put("remove favourite", (ok, err) -> factory.getFavourites("moss-keep", ok::onResponse, err));
        calls.put("by category", (ok, err) -> factory.getGamesByCategory("racing", ok::onResponse, err));
        calls.put("details", (ok, err) -> factory.getGameDetails("skyline-rally", ok::onResponse, err));
        calls.put("version", (ok, err) -> factory.getAppVersion(ok::onResponse, err));
        calls.put("ping ip", (ok, err) -> factory.pingServer(ok::onResponse, err));
        calls.put("game pad", (ok, err) -> factory.getGameGamepadMapping("iron-harbor", ok::onResponse, err));
        calls.put("save pad", (ok, err) -> factory.updateGamepadMapping(new GamepadMappingModel(), "iron-harbor", ok::onResponse, err));
        calls.put("user pad", (ok, err) -> factory.getUserGamepadMapping("iron-harbor", ok::onResponse, err));
        calls.put("game touch", (ok, err) -> factory.getGameTouchLayout("moss-keep", ok::onResponse, err));
        calls.put("save touch", (ok, err) -> factory.updateTouchLayout(new WidgetModel[]{new WidgetModel()}, "moss-keep", ok::onResponse, err));
        calls.put("user touch", (ok, err) -> factory.getUserTouchLayout("moss-keep", ok::onResponse, err));
        calls.put("hints", (ok, err) -> factory.getHints("moss-keep", 2, ok::onResponse, err));
        calls.put("recovery", (ok, err) -> factory.requestPasswordRecovery(new Object(), email, ok::onResponse, err));
        for (Map.Entry<String, BiFunction<Response.Listener<Object>, Response.ErrorListener, Request<?>>> call : calls.entrySet()) {
            Object answer = send(call.getValue());
            // The message names the call and prints its answer, so a failure points at the one
            // call of many that went wrong.
            assertTrue(call.getKey() + ": " + answer, !(answer instanceof VolleyError));
            // Reads a public field named status by reflection and expects the string success, so
            // every model in the map needs such a field. getField throws NoSuchFieldException
            // otherwise, hence the throws clause.
            assertEquals(call.getKey() + ": " + answer, "success", answer.getClass().getField("status").get(answer));
        }
        // Finds the last request whose path ends in /password and pulls the new_password value out
        // of its JSON body with the regex. If the key is absent, replaceAll leaves the whole body,
        // and the comparison with secret2 fails.
        assertEquals("secret2", Host.BACKEND.requests().stream().filter(r -> r.path.endsWith("/password")).reduce((a, b) -> b).get().body
                .replaceAll(".*\"new_password\":\"([^\"]*)\".*", "$1"));

        // The featured area wants four hot games.
        assertEquals(4, ((DashboardModel) this.<DashboardModel>send(factory::getDashboard)).hotGamesList.size());

        // A new session answers PREPARING with a gameToken, which getGameSession then queries
        // once, together with the account token.
        StartGameResponseModel started = (StartGameResponseModel) this.<StartGameResponseModel>send((ok, err) -> factory.startGame(
                new StartGameRequestModel(token, "moss-keep"), ok, err));
        assertEquals(ResponseStatus.PREPARING, started.getStatus());
        StartGameResponseModel session = (StartGameResponseModel) this.<StartGameResponseModel>send((ok, err) -> factory.getGameSession(
                started.gameToken, token, ok, err));
        // Either a ready session or the reason no_stream_server passes; otherwise the reason
        // becomes the failure message.
        assertTrue(session.reason, session.getStatus() == ResponseStatus.SUCCESS || "no_stream_server".equals(session.reason));
        // The rating answer is an empty body, read as Void.
        assertNull(this.<Void>send((ok, err) -> factory.sendFeedback(started.gameToken, feedback, ok, err)));

        // This factory comes from its own provider rather than the Dagger graph. Host sets
        // steam.api.url to the backend as well, and that is where these answers come from.
        SteamRequestFactory steamFactory = SteamRequestFactoryProvider.INSTANCE.get();
        SteamOwnedGamesResponse owned = (SteamOwnedGamesResponse) this.<SteamOwnedGamesResponse>send((ok, err) -> steamFactory.getOwnedGames(steam.steamId, ok, err));
        // Both checks read only the first entry of each list returned for the steam id set above.
        assertEquals(910001, owned.response.games.get(0).appId);
        SteamPlayerSummariesResponse players = (SteamPlayerSummariesResponse) this.<SteamPlayerSummariesResponse>send((ok, err) -> steamFactory.getPlayerSummaries(steam.steamId, ok, err));
        assertEquals("Open Player", players.response.players.get(0).personaName);
    }
}
