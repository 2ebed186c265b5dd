/*
 * Sends a PATCH request whose body is the request object serialized by Gson, and parses the JSON
 * reply into the given class for the listener. Unlike the POST and DELETE requests here, its Gson
 * registers only the Stag.Factory adapters, so Date fields get Gson's default handling. Cache
 * entries follow the server's headers, and charset or JSON syntax failures become a ParseError.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.valrebex.sample.stag.generated.Stag;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.HttpHeaderParser;

public class GsonPatchRequest<RequestT, ResponseT> extends Request<ResponseT> {
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new Stag.Factory())
            .create();
    public final Class<ResponseT> clazz;
    public final Map<String, String> headers = new HashMap<>();
    public final Response.Listener<ResponseT> listener;
    /**
     * Serialized each time getBody is called, so the object is sent in its state at that moment.
     */
    public final RequestT requestBody;

    /**
     * Make a PATCH request and return a parsed object from JSON.
     *  @param url URL of the request to make
     * @param requestObject object sent as the JSON request body
     * @param listener response listener.
     * @param errorListener error listener.
     */
    public GsonPatchRequest(String url, RequestT requestObject, Class<ResponseT> clazz,
                      Response.Listener<ResponseT> listener,
                      Response.ErrorListener errorListener) {
        super(Method.PATCH, url, errorListener);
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
        // The JSON text is encoded with the platform's default charset; a null request object
        // sends no body at all.
        return requestBody != null ? gson.toJson(requestBody).getBytes() : null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public void deliverResponse(ResponseT response) {
        listener.onResponse(response);
    }

    @Override
    public Response<ResponseT> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded with the charset named in the Content-Type response header, or Volley's
            // default.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // An empty reply body makes Gson return null, which the listener then receives.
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
