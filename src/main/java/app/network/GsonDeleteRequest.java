/*
 * Sends a DELETE request through Volley and parses the JSON reply into the given class, using a
 * Gson set up with the Stag.Factory adapters and GsonDateParser for Date values. No body is sent;
 * only the Accept and Content-type headers go out. The reply's cache entry comes from the server's
 * cache headers. Charset or JSON syntax failures become a ParseError passed to the error listener.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.gartaren.remotrcloud.api.GsonDateParser;
import com.valrebex.sample.stag.generated.Stag;

import com.android.volley.AuthFailureError;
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

public class GsonDeleteRequest<ResponseT> extends Request<ResponseT> {
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new Stag.Factory())
            .registerTypeAdapter(Date.class, new GsonDateParser())
            .create();
    public final Class<ResponseT> clazz;
    public final Map<String, String> headers = new HashMap<>();
    public final Response.Listener<ResponseT> listener;

    /**
     * Make a DELETE request and return a parsed object from JSON.
     *  @param url URL of the request to make
     * @param clazz Relevant class object, for Gson's reflection
     * @param listener response listener.
     * @param errorListener error listener.
     */
    public GsonDeleteRequest(String url, Class<ResponseT> clazz,
                      Response.Listener<ResponseT> listener,
                      Response.ErrorListener errorListener) {
        super(Method.DELETE, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;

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
    public void deliverResponse(ResponseT response) {
        // Runs only after a successful parse; failures go to the error listener given to the
        // constructor.
        listener.onResponse(response);
    }

    @Override
    public Response<ResponseT> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type response header, falling back to Volley's
            // default when none is named.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // An empty body makes Gson return null, so the listener then receives null rather than
            // an error.
            return Response.success(
                    gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
