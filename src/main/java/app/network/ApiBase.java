package app.network;

/**
 * Where the backend lives. Every RequestFactory builder starts its URL with baseUrl().
 */
public abstract class ApiBase {
    public static final String BASE_URL = "https://backend.gamestream.example";

    /**
     * BASE_URL, unless the system property backend.url names another server (for example a
     * stand-in on http://127.0.0.1:port); read on every call, so it can change at run time.
     */
    public static String baseUrl() {
        return System.getProperty("backend.url", BASE_URL);
    }
}
