// Stand-in for the game service's HTTP backend that app.network.RequestFactory calls (accounts,
// catalog, favourites, game sessions, gamepad mappings, touch layouts, hints, ping) and for the two
// Steam Web API calls of SteamRequestFactory, served on 127.0.0.1. It is not the service: accounts,
// favourites, sessions and layouts live in memory; the catalog and the Steam table come from
// backend/data.json; a game session starts no machine, it only hands out the stream host and port
// set here; no purchase is ever verified, so no account becomes paid. Every request is recorded.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every request runs under this object's lock through the synchronized handle, and the setters and
 * requests() take the same lock. The maps and lists below therefore need no other guard.
 */
public class BackendServer {
    /**
     * One request as handle logs it before routing, so requests that fail or match no route are
     * recorded too.
     */
    public static final class Recorded {
        public final String method, path, body;

        Recorded(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    /**
     * Kept in accounts under its lower-cased e-mail. id is a number given in registration order,
     * and expires is fixed at registration from trialMinutes. lastPlayed holds game ids newest
     * first, favourites holds them in the order added, and the two maps hold saved JSON text keyed
     * by game id.
     */
    static final class Account {
        final String id;
        String password, steamId;
        final Date expires;
        final List<String> favourites = new ArrayList<>(), lastPlayed = new ArrayList<>();
        final Map<String, String> gamepadMappings = new HashMap<>(), touchLayouts = new HashMap<>();

        Account(String id, String password, Date expires) {
            this.id = id;
            this.password = password;
            this.expires = expires;
        }
    }

    /**
     * Kept in sessions under its random id. ready turns true on the first successful poll, after
     * which the session no longer counts toward queue positions.
     */
    static final class Session {
        final String id, gameId;
        final Account account;
        boolean ready;

        Session(String id, Account account, String gameId) {
            this.id = id;
            this.account = account;
            this.gameId = gameId;
        }
    }

    /**
     * A finished answer for handle: status code, Content-Type and body bytes. An empty body is
     * sent with no content at all.
     */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Used only to collect image names from the data text in the constructor; a name is letters,
     * digits, underscores or hyphens.
     */
    static final Pattern IMAGE_URL = Pattern.compile("/images/([A-Za-z0-9_-]+)\\.png");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final HttpServer server;
    final JsonObject data;
    final List<JsonObject> games = new ArrayList<>();
    /**
     * tokens maps every token ever issued to its account. A login adds a token and never removes
     * older ones, so several tokens can name one account.
     */
    final Map<String, Account> accounts = new HashMap<>(), tokens = new HashMap<>();
    /**
     * Insertion order keeps sessions in start order. Sessions are never removed, so queue
     * positions count every unready session ever started.
     */
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /**
     * images caches each PNG by name. imageNames fixes each name's index, and the index decides
     * its colour.
     */
    final Map<String, byte[]> images = new HashMap<>();
    final List<String> imageNames = new ArrayList<>();
    final List<Recorded> requests = new ArrayList<>();
    String streamHost = "127.0.0.1";
    /**
     * Stays 0 until setStreamServer is called; until then every session poll answers
     * no_stream_server.
     */
    int streamPort = 0;
    int trialMinutes;

    BackendServer(int port) throws IOException {
        // The server listens on the loopback address only; a backlog of 0 leaves the queue length
        // to the system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            // The server must exist before this line, because url() reads its bound port, which
            // with port 0 is only known after create. The {url} placeholders then point back at
            // this server.
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{url}", url());
        }
        // Each image named in the data gets its own colour, in the order the file names them.
        Matcher images = IMAGE_URL.matcher(text);
        while (images.find()) {
            if (!imageNames.contains(images.group(1))) {
                imageNames.add(images.group(1));
            }
        }
        // games and trial_minutes are read here, so a data file without them fails at
        // construction. The other sections are read per request.
        data = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement game : data.getAsJsonArray("games")) {
            games.add(game.getAsJsonObject());
        }
        trialMinutes = data.get("trial_minutes").getAsInt();
        // A single context for "/" sends every path to handle, which does its own routing.
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        // Answers go out at once (the JDK server otherwise waits ~40 ms per answer, which the
        // app's ping test would count as latency).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        // The server starts only once construction has succeeded. An IOException such as a taken
        // port is wrapped, so callers need not declare it.
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        // Gives the bound port, so after start(0) this is the free port actually taken.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The streaming host and port that a ready game session hands out; port 0 means none. */
    public synchronized void setStreamServer(String host, int port) {
        streamHost = host;
        streamPort = port;
    }

    /** Trial length of the accounts registered from now on; 0 registers them already expired. */
    public synchronized void setTrialMinutes(int minutes) {
        // Accounts already registered keep the expiry they were given.
        trialMinutes = minutes;
    }

    /** Every request received so far, oldest first: method, path with query, body. */
    public synchronized List<Recorded> requests() {
        // A copy, so a caller can iterate over it while new requests keep being added.
        return new ArrayList<>(requests);
    }

    /**
     * Reads the whole body, records the request, splits the query and routes on "METHOD path". A
     * reply is always written: a RuntimeException while routing becomes 500 server_error, and no
     * matching route becomes 404 not_found.
     */
    synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The recorded path and query stay percent-encoded, exactly as sent.
        requests.add(new Recorded(method, uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()), body));
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            // "a=1&b" gives a → "1" and b → "". Only values are URL-decoded, so "+" becomes a
            // space, while keys stay raw. A repeated key keeps its last value.
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        Reply reply;
        try {
            reply = route(method + " " + uri.getPath(), query, body);
        } catch (RuntimeException e) {
            reply = json(500, error("server_error"));
        }
        if (reply == null) {
            reply = json(404, error("not_found"));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        // A length of -1 tells HttpServer that no body follows, whereas 0 would start a chunked
        // body.
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    /**
     * Tries the calls in turn and the first match wins. The subscriptions call must stay ahead of
     * the /users/{token}/ catch-all, which would also match it. Returns null when nothing matches,
     * and handle turns that into 404.
     */
    Reply route(String route, Map<String, String> q, String body) throws IOException {
        Matcher m;
        if (route.equals("GET /")) {
            // The app's ping target: any 2xx will do.
            return new Reply(200, "text/plain", "pong".getBytes(StandardCharsets.UTF_8));
        } else if (route.equals("GET /ping_ip")) {
            JsonObject ping = success();
            // Reports the address the server is bound to, which here is always loopback.
            ping.addProperty("ip", server.getAddress().getAddress().getHostAddress());
            ping.addProperty("region", "local");
            return json(ping);
        } else if (route.equals("GET /app_version")) {
            // Copied so that adding status leaves the shared data unchanged for later calls.
            JsonObject version = data.getAsJsonObject("app_version").deepCopy();
            version.addProperty("status", "success");
            return json(version);
        } else if (route.equals("POST /login")) {
            // A body that is not a JSON object gives null, and login then reads its fields as null
            // and answers bad_input.
            return json(login(object(body)));
        } else if (route.equals("POST /users")) {
            return json(register(object(body)));
        } else if (route.equals("POST /users/generate_password_recovery_email")) {
            // A missing or malformed e-mail gives invalid_email, and an unknown one (compared
            // case-insensitively) gives email_not_found. Otherwise the answer is success, and no
            // mail is sent.
            String email = q.get("user_email");
            return json(email == null || !EMAIL.matcher(email).matches() ? error("invalid_email")
                    : !accounts.containsKey(email.toLowerCase(Locale.ROOT)) ? error("email_not_found") : success());
        } else if ((m = match("POST /users/([^/]*)/subscriptions/android", route)) != null) {
            // HTTP 400 is the app's "verification failed" answer; this stand-in verifies no purchase.
            return json(400, error("purchase_not_verified"));
        } else if ((m = match("(GET|POST|PATCH|DELETE) /users/([^/]*)/(.*)", route)) != null) {
            // Group 1 is the method, group 2 the token and group 3 the rest of the path, which may
            // contain slashes, as in favourites/{id}. An unknown token still gets HTTP 200, with
            // token_not_found.
            Account account = tokens.get(m.group(2));
            return json(account == null ? error("token_not_found") : user(m.group(1) + " " + m.group(3), account, body));
        } else if (route.equals("GET /games")) {
            Account account = tokens.get(q.get("token"));
            // hot=true keeps hot games only. favourites=true keeps the token's favourites, so
            // nothing is kept without a valid token. category compares case-insensitively. Any
            // other value of hot or favourites filters nothing, and the result keeps data-file
            // order.
            List<JsonObject> list = select(game -> (!"true".equals(q.get("hot")) || game.get("hot").getAsBoolean())
                    && (!"true".equals(q.get("favourites")) || account != null && account.favourites.contains(id(game)))
                    && (q.get("category") == null || inCategory(game, q.get("category"))));
            JsonObject answer = success();
            answer.add("games_list", list(list, account, q.get("limit")));
            return json(answer);
        } else if ((m = match("GET /games/([^/]*)/(gamepad_mapping|touch_layout)", route)) != null) {
            JsonObject game = game(m.group(1));
            // Always the game's default, never a saved one, since this route takes no token.
            return json(game == null ? error("game_not_found") : layout(m.group(2), game, null));
        } else if ((m = match("GET /games/([^/]*)", route)) != null) {
            // The token is optional and only sets the favourite flag; an unknown game gives
            // game_not_found.
            return json(details(game(m.group(1)), tokens.get(q.get("token"))));
        } else if (route.equals("GET /categories")) {
            JsonArray categories = data.getAsJsonArray("categories");
            // Categories keep data-file order, and the limit follows the rules of limit().
            int limit = limit(q.get("limit"), categories.size());
            JsonArray list = new JsonArray();
            for (int i = 0; i < limit; i++) {
                list.add(categories.get(i));
            }
            JsonObject answer = success();
            answer.add("categories_list", list);
            return json(answer);
        } else if (route.equals("GET /dashboard")) {
            // A missing or unknown token still builds a dashboard, with empty favourites and
            // last-played lists.
            return json(dashboard(tokens.get(q.get("token")), q));
        } else if (route.equals("GET /hints")) {
            // A limit that is no number limits nothing.
            String instanceId = q.get("instanceId");
            JsonArray items = new JsonArray();
            for (JsonElement hint : data.getAsJsonArray("hints")) {
                // Hints match by exact instance_id, so a request without instanceId matches none.
                if (hint.getAsJsonObject().get("instance_id").getAsString().equals(instanceId)) {
                    items.add(hint);
                }
            }
            int limit = limit(q.get("limit"), items.size());
            // Trims from the end, so the first hints in data order are the ones kept.
            while (items.size() > limit) {
                items.remove(items.size() - 1);
            }
            JsonObject answer = success();
            answer.add("items", items);
            return json(answer);
        } else if (route.equals("POST /game_sessions")) {
            return json(startSession(object(body)));
        } else if ((m = match("GET /game_sessions/([^/]*)", route)) != null) {
            // pollSession rejects a token that belongs to another account than the session's.
            return json(pollSession(sessions.get(m.group(1)), tokens.get(q.get("auth_token"))));
        } else if ((m = match("POST /game_sessions/([^/]*)/rating", route)) != null) {
            Session session = sessions.get(m.group(1));
            // An unknown session gets 404. A known one gets 200 with an empty body, and the rating
            // itself is neither read nor stored.
            if (session == null) {
                return null;
            }
            return new Reply(200, "application/json", new byte[0]);
        } else if (match("GET /IPlayerService/GetOwnedGames/v0001/?", route) != null) {
            JsonObject player = steamUser(q.get("steamid"));
            JsonObject response = new JsonObject();
            // A private profile shows no games, like an unknown one.
            if (player != null && player.get("communityvisibilitystate").getAsInt() == 3) {
                // When the profile is not visible, the response stays an empty object with no
                // game_count.
                response.addProperty("game_count", player.getAsJsonArray("games").size());
                response.add("games", player.getAsJsonArray("games"));
            }
            return json(steamResponse(response));
        } else if (match("GET /ISteamUser/GetPlayerSummaries/v0002/?", route) != null) {
            JsonArray players = new JsonArray();
            // Without steamids the single id is empty and matches no listed user; unknown ids are
            // skipped without error.
            for (String steamId : q.getOrDefault("steamids", "").split(",")) {
                JsonObject player = steamUser(steamId);
                if (player != null) {
                    // A copy is trimmed, so the shared data keeps its games for GetOwnedGames.
                    JsonObject summary = player.deepCopy();
                    summary.remove("games");
                    players.add(summary);
                }
            }
            JsonObject response = new JsonObject();
            response.add("players", players);
            return json(steamResponse(response));
        } else if ((m = match("GET /images/([A-Za-z0-9_-]+)\\.png", route)) != null) {
            // Any name of the allowed characters gets an image, even one the data never names.
            return new Reply(200, "image/png", image(m.group(1)));
        }
        return null;
    }

    /**
     * Checks run in this order: missing or empty fields, e-mail format, unknown account, wrong
     * password. The e-mail matches case-insensitively through lower-casing, while the password
     * must match exactly. Each success issues a new token without revoking the old ones.
     */
    JsonObject login(JsonObject request) {
        String email = string(request, "email"), pass = string(request, "pass");
        // A field that is an object or array makes getAsString throw, and handle answers that with
        // 500.
        if (email == null || pass == null || email.isEmpty() || pass.isEmpty()) {
            return error("bad_input");
        }
        if (!EMAIL.matcher(email).matches()) {
            return error("invalid_email");
        }
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            return error("account_not_exists");
        }
        return account.password.equals(pass) ? newToken(account) : error("invalid_password");
    }

    JsonObject register(JsonObject request) {
        // Unlike login, empty strings pass this first check: an empty e-mail then fails the
        // pattern, and an empty password fails the length check.
        String email = string(request, "email"), pass = string(request, "pass");
        if (email == null || pass == null) {
            return error("json_data_empty");
        }
        if (!EMAIL.matcher(email).matches()) {
            return error("invalid_email");
        }
        // Six characters is the minimum: "abcde" is refused and "abcdef" accepted.
        if (pass.length() < 6) {
            return error("invalid_password");
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (accounts.containsKey(key)) {
            return error("account_already_exists");
        }
        // The first account gets id 1001 and the next 1002; accounts are never removed, so ids
        // stay unique. The long multiply keeps large trials from overflowing: 30 minutes gives now
        // plus 1,800,000 ms.
        Account account = new Account(String.valueOf(1001 + accounts.size()), pass,
                new Date(System.currentTimeMillis() + trialMinutes * 60000L));
        // Stored under the lower-cased e-mail, so a later login typed in another case still finds
        // it.
        accounts.put(key, account);
        return newToken(account);
    }

    /** The calls under /users/{token}/, as "METHOD rest-of-path". */
    JsonObject user(String call, Account account, String body) {
        Matcher m;
        if (call.equals("GET account")) {
            // time_left is whole minutes rounded down, never below 0: 90,500 ms left gives 1.
            // is_expired is already true at exactly 0. account_type is always trial, since no
            // purchase is verified. A null steam_id is dropped from the written reply, because
            // this Gson does not serialize nulls.
            long left = account.expires.getTime() - System.currentTimeMillis();
            JsonObject info = success();
            info.addProperty("account_type", "trial");
            info.addProperty("time_left", Math.max(0, left / 60000));
            info.addProperty("is_expired", left <= 0);
            info.addProperty("expire_date", date(account.expires));
            info.addProperty("steam_id", account.steamId);
            return info;
        } else if (call.equals("GET affiliate")) {
            JsonObject info = success();
            info.addProperty("user_id", account.id);
            return info;
        } else if (call.equals("PATCH password")) {
            // An unreadable body makes both fields null, so it answers json_data_empty.
            JsonObject request = object(body);
            String oldPassword = string(request, "old_password"), newPassword = string(request, "new_password");
            if (oldPassword == null || newPassword == null) {
                return error("json_data_empty");
            }
            // The old password is checked before the new one's length, so a wrong old password
            // wins even when the new one is too short.
            if (!account.password.equals(oldPassword)) {
                return error("old_password_invalid");
            }
            if (newPassword.length() < 6) {
                return error("new_password_invalid");
            }
            account.password = newPassword;
            return success();
        } else if (call.equals("PATCH steam_id")) {
            JsonObject request = object(body);
            // Only a body that is not an object is refused. An object without steam_id, or with
            // null or "", clears the saved id.
            if (request == null) {
                return error("json_data_empty");
            }
            String steamId = string(request, "steam_id");
            account.steamId = steamId == null || steamId.isEmpty() ? null : steamId;
            return success();
        } else if (call.equals("POST favourites")) {
            // A missing body or field gives a null id, which no game matches, so the answer is
            // game_not_found.
            String gameId = string(object(body), "game_instance_id");
            if (game(gameId) == null) {
                return error("game_not_found");
            }
            if (account.favourites.contains(gameId)) {
                return error("already_added");
            }
            account.favourites.add(gameId);
            return success();
        } else if ((m = match("DELETE favourites/(.*)", call)) != null) {
            // remove returns false when the id was not a favourite, which gives
            // game_is_not_on_the_list.
            return account.favourites.remove(m.group(1)) ? success() : error("game_is_not_on_the_list");
        } else if ((m = match("(GET|POST) (gamepad_mapping|touch_layout)s/(.*)", call)) != null) {
            JsonObject game = game(m.group(3));
            if (game == null) {
                return error("game_not_found");
            }
            // Group 2 is the singular kind, because the pattern adds the s itself:
            // gamepad_mappings/x yields gamepad_mapping.
            Map<String, String> saved = m.group(2).equals("gamepad_mapping") ? account.gamepadMappings : account.touchLayouts;
            if (m.group(1).equals("GET")) {
                // With nothing saved, layout falls back to the game's default.
                return layout(m.group(2), game, saved.get(id(game)));
            }
            // A mapping is a JSON object, a touch layout a bare array of widgets.
            JsonElement value = parse(body);
            // "{}" is accepted as a mapping and "[]" as a layout. A body of null, malformed text,
            // or the wrong shape answers json_data_empty.
            if (value == null || (m.group(2).equals("gamepad_mapping") ? !value.isJsonObject() : !value.isJsonArray())) {
                return error("json_data_empty");
            }
            // The value is written again with this Gson, so its formatting is normalised; it
            // replaces any earlier save for that game.
            saved.put(id(game), gson.toJson(value));
            return success();
        }
        return error("not_found");
    }

    /** A saved mapping or layout, or else the game's default, as the JSON string the app parses again. */
    JsonObject layout(String kind, JsonObject game, String saved) {
        if (saved == null) {
            // Fallback order: the game's own entry of that kind, else the data file's top-level
            // default for a gamepad mapping, else an empty array for a touch layout.
            JsonElement fallback = game.has(kind) ? game.get(kind) : kind.equals("gamepad_mapping") ? data.get(kind) : new JsonArray();
            saved = gson.toJson(fallback);
        }
        JsonObject answer = success();
        answer.addProperty(kind, saved);
        return answer;
    }

    JsonObject details(JsonObject game, Account account) {
        if (game == null) {
            return error("game_not_found");
        }
        // The detail fields are copied onto the top level and overwrite any list-entry field of
        // the same name.
        JsonObject details = entry(game, account);
        for (Map.Entry<String, JsonElement> field : game.getAsJsonObject("details").entrySet()) {
            details.add(field.getKey(), field.getValue());
        }
        // status is set last, so a detail field named status cannot replace it.
        details.addProperty("status", "success");
        return details;
    }

    JsonObject dashboard(Account account, Map<String, String> q) {
        // One limit is shared by hot, popular, newest and each category; last-played and
        // favourites have their own.
        String limit = q.get("number_of_dashboard_games");
        List<JsonObject> popular = select(game -> game.get("state").getAsInt() == 0);
        // Popular games are sorted by position ascending. The sort is stable, so ties keep
        // data-file order.
        popular.sort(Comparator.comparingInt(game -> game.get("position").getAsInt()));
        List<JsonObject> lastPlayed = new ArrayList<>();
        if (account != null) {
            for (String gameId : account.lastPlayed) {
                lastPlayed.add(game(gameId));
            }
        }
        JsonObject dashboard = success();
        dashboard.add("hot_games", list(select(game -> game.get("hot").getAsBoolean()), account, limit));
        dashboard.add("popular_games", list(popular, account, limit));
        dashboard.add("last_played_games", list(lastPlayed, account, q.get("number_of_last_played_games")));
        // Favourites come out in data-file order, not the order they were added, because select
        // walks the games list.
        dashboard.add("favourites_games", list(select(game -> account != null && account.favourites.contains(id(game))),
                account, q.get("number_of_favourites_games")));
        dashboard.add("newest_games", list(select(game -> game.get("newly_added").getAsBoolean()), account, limit));
        JsonObject categories = new JsonObject();
        // JsonObject keeps insertion order, so the categories appear in the data file's order.
        for (JsonElement category : data.getAsJsonArray("categories")) {
            String name = category.getAsJsonObject().get("name").getAsString();
            categories.add(name, list(select(game -> inCategory(game, name)), account, limit));
        }
        dashboard.add("categories_and_games", categories);
        return dashboard;
    }

    JsonObject startSession(JsonObject request) {
        if (request == null) {
            return error("json_data_empty");
        }
        // Both lookups run first; when both fail, token_not_found is the error reported.
        Account account = tokens.get(string(request, "auth_token"));
        JsonObject game = game(string(request, "game_instance_id"));
        if (account == null) {
            return error("token_not_found");
        }
        if (game == null) {
            return error("game_not_found");
        }
        if (game.get("state").getAsInt() != 0) {
            return error("game_not_available");
        }
        // The check uses <= now, so an account registered with trialMinutes 0 is already expired
        // here.
        if (account.expires.getTime() <= System.currentTimeMillis()) {
            return error("account_expired");
        }
        Session session = new Session(token(), account, id(game));
        sessions.put(session.id, session);
        // Moves the game to the front without duplicates: starting B with [A, B] gives [B, A].
        account.lastPlayed.remove(session.gameId);
        account.lastPlayed.add(0, session.gameId);
        int position = 0;
        // Counts every unready session of every account, this one included. The first session gets
        // 1, and with two unpolled sessions a third gets 3.
        for (Session other : sessions.values()) {
            position += other.ready ? 0 : 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "preparing");
        answer.addProperty("token", session.id);
        answer.addProperty("position_in_queue", position);
        return answer;
    }

    /** The first poll of a session finds its machine ready, if a stream server is set. */
    JsonObject pollSession(Session session, Account account) {
        // An unknown auth_token gives a null account, which never equals the session's account, so
        // it is refused like a missing session.
        if (session == null || session.account != account) {
            return error("session_not_found");
        }
        // This is checked before ready is set, so without a stream server the session keeps
        // counting in the queue.
        if (streamPort == 0) {
            return error("no_stream_server");
        }
        session.ready = true;
        JsonObject answer = success();
        answer.addProperty("game_ip", streamHost);
        // The port is sent as a string; the session id serves as the token.
        answer.addProperty("game_port", String.valueOf(streamPort));
        answer.addProperty("token", session.id);
        return answer;
    }

    List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject game : games) {
            if (filter.test(game)) {
                selected.add(game);
            }
        }
        return selected;
    }

    /** List entries: the game without its details, with this user's favourite flag. */
    JsonArray list(List<JsonObject> games, Account account, String limit) {
        JsonArray list = new JsonArray();
        // limit() keeps the sublist in range, and entry copies each game, so the view is not kept.
        for (JsonObject game : games.subList(0, limit(limit, games.size()))) {
            list.add(entry(game, account));
        }
        return list;
    }

    JsonObject entry(JsonObject game, Account account) {
        // A deep copy, so removing fields and adding favourite leave the shared game unchanged.
        JsonObject entry = game.deepCopy();
        entry.remove("details");
        entry.remove("gamepad_mapping");
        entry.remove("touch_layout");
        entry.addProperty("favourite", account != null && account.favourites.contains(id(game)));
        return entry;
    }

    JsonObject game(String id) {
        for (JsonObject game : games) {
            // A null id never matches; a game without instance_id makes id() throw.
            if (id(game).equals(id)) {
                return game;
            }
        }
        return null;
    }

    static String id(JsonObject game) {
        return game.get("instance_id").getAsString();
    }

    static boolean inCategory(JsonObject game, String category) {
        for (JsonElement name : game.getAsJsonArray("categories_list")) {
            // Case-insensitive, so "racing" finds a game listed under Racing.
            if (name.getAsString().equalsIgnoreCase(category)) {
                return true;
            }
        }
        return false;
    }

    JsonObject steamUser(String steamId) {
        for (JsonElement user : data.getAsJsonArray("steam_users")) {
            if (user.getAsJsonObject().get("steamid").getAsString().equals(steamId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject steamResponse(JsonObject response) {
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    JsonObject newToken(Account account) {
        String token = token();
        // Tokens are never removed or expired.
        tokens.put(token, account);
        JsonObject answer = success();
        answer.addProperty("token", token);
        return answer;
    }

    String token() {
        // 16 random bytes become 32 lowercase hex characters. %02x prints a negative byte as its
        // unsigned value, so -1 gives ff and every byte gives exactly two characters.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /** A solid square in the colour of its name: hues a golden section apart, in the order names are met. */
    byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            // A name that is not in the data is appended on its first request, so its colour
            // depends on the order of requests.
            if (!imageNames.contains(name)) {
                imageNames.add(name);
            }
            // Index 0 gives hue 0, index 1 gives 0.618, and index 2 gives 1.236 mod 1 = 0.236, so
            // neighbouring names get far-apart hues. Saturation and brightness stay fixed.
            float hue = (imageNames.indexOf(name) * 0.618034f) % 1f;
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(hue, 0.6f, 0.85f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            // Cached, so each name's PNG is encoded only once.
            images.put(name, png);
        }
        return png;
    }

    /**
     * null or non-numeric text gives size, and so does a negative number; otherwise the smaller of
     * the two. With 5 games, "2" gives 2, "9" gives 5, "-1" gives 5 and "0" gives 0.
     */
    static int limit(String limit, int size) {
        try {
            int n = Integer.parseInt(limit);
            return n < 0 ? size : Math.min(n, size);
        } catch (NumberFormatException e) {
            return size;
        }
    }

    static String date(Date date) {
        // The text has no zone suffix, so a reader must take it as UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static Matcher match(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // matches() needs the whole string, so "GET /games/x/y" does not match "GET
        // /games/([^/]*)".
        return m.matches() ? m : null;
    }

    static JsonElement parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            // An empty body and a literal null both count as no JSON, and so does unparsable text.
            return element.isJsonNull() ? null : element;
        } catch (JsonParseException e) {
            return null;
        }
    }

    static JsonObject object(String body) {
        JsonElement element = parse(body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    static String string(JsonObject object, String key) {
        // A missing key and a JSON null both give null. A number comes back as its text, so 123
        // gives "123". An object or array throws.
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    /**
     * Errors go out with HTTP 200 and status error. Only unrouted paths get 404, failures 500 and
     * the subscription call 400.
     */
    static JsonObject error(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("reason", reason);
        return answer;
    }

    Reply json(JsonElement answer) {
        return json(200, answer);
    }

    Reply json(int code, JsonElement answer) {
        // The charset is declared so the client decodes the UTF-8 body correctly.
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
