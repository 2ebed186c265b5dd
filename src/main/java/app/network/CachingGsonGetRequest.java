/*
 * Sends a JSON GET request through Volley and turns the reply body into an instance of the given
 * class with Gson, then hands it to the listener on success. By default, the cache entry stored
 * with the response comes from the server's cache headers. When the request is built with soft and
 * hard lifetimes, buildCacheEntry instead sets the refresh and expiry times from those lifetimes,
 * counted from the moment the reply is parsed. Charset or JSON syntax failures become a ParseError
 * for the error listener.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.gartaren.remotrcloud.api.GsonDateParser;
import com.valrebex.sample.stag.generated.Stag;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.HttpHeaderParser;

public class CachingGsonGetRequest<T> extends Request<T> {
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new Stag.Factory())
            .registerTypeAdapter(Date.class, new GsonDateParser())
            .create();
    public final Class<T> clazz;
    public final Map<String, String> headers = new HashMap<>();
    public final Response.Listener<T> listener;
    /**
     * Lifetimes in milliseconds; -1 in both means the server's headers decide caching. If only one
     * is set, the other stays -1 and still goes into buildCacheEntry, where it gives now - 1.
     */
    public long softTtl = -1;
    public long hardTtl = -1;
    public CachingGsonGetRequest(String url, Class<T> clazz,
                                 Response.Listener<T> listener,
                                 Response.ErrorListener errorListener,
                                 long softTtl, long hardTtl){
        this(url, clazz, listener, errorListener);
        this.softTtl = softTtl;
        this.hardTtl = hardTtl;
    }

    public CachingGsonGetRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                 Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;

        // Both headers are sent even though a GET carries no body; getHeaders returns this map.
        headers.put("Accept", "application/json");
        headers.put("Content-type", "application/json");
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // Example: softTtl 60000 and hardTtl 300000 parsed at now = 1,000,000 give an entry
            // due for refresh at 1,060,000 and expiring at 1,300,000.
            Cache.Entry entry = hardTtl == -1 && softTtl == -1 ? HttpHeaderParser.parseCacheHeaders(response) : buildCacheEntry(response);

            return Response.success(
                    gson.fromJson(json, clazz),
                    entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    public Cache.Entry buildCacheEntry(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        // Stays 0 when the response has no Date header, and the ETag stays null when absent.
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        final long softExpire = now + this.softTtl;
        final long ttl = now + this.hardTtl;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        // The entry holds the response's own header map; no copy is made here.
        entry.responseHeaders = headers;

        return entry;
    }
}
