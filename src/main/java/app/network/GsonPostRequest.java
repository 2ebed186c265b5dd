/*
 * Sends a POST request whose body is the request object turned into JSON by Gson, and parses the
 * JSON reply into the given class for the listener. Its Gson registers the Stag.Factory adapters
 * and GsonDateParser for Date, and the same instance serves both the request body and the reply.
 * The stored cache entry follows the server's cache headers. Charset or JSON syntax failures
 * become a ParseError for the error listener.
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

public class GsonPostRequest<RequestT, ResponseT> extends Request<ResponseT> {
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new Stag.Factory())
            .registerTypeAdapter(Date.class, new GsonDateParser())
            .create();
    public final Class<ResponseT> clazz;
    public final Map<String, String> headers = new HashMap<>();
    public final Response.Listener<ResponseT> listener;
    /**
     * Read when Volley asks for the body, not at construction, so it is serialized in its state at
     * send time.
     */
    public final RequestT requestBody;

    /**
     * Make a POST request and return a parsed object from JSON.
     *  @param url URL of the request to make
     * @param requestObject object sent as the JSON request body
     * @param listener response listener.
     * @param errorListener error listener.
     */
    public GsonPostRequest(String url, RequestT requestObject, Class<ResponseT> clazz,
                    Response.Listener<ResponseT> listener,
                    Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.requestBody = requestObject;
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
    public byte[] getBody() throws AuthFailureError {
        // Encoded with the platform default charset; with a null request object getBody returns
        // null and no body is written.
        return requestBody != null ? gson.toJson(requestBody).getBytes() : null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public void deliverResponse(ResponseT response) {
        // Called only after parseNetworkResponse succeeds.
        listener.onResponse(response);
    }

    @Override
    public Response<ResponseT> parseNetworkResponse(NetworkResponse response) {
        try {
            // Charset from the reply's Content-Type header.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // An empty reply body parses to null, which still counts as success.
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
