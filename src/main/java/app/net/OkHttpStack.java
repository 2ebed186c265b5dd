/*
 * Adapts Volley's HttpStack to OkHttp: each Volley request is translated into an OkHttp request
 * and run through Firebase Performance's wrapper on a client cached per timeout. The OkHttp
 * response is then rebuilt as an Apache HttpResponse that Volley reads. Headers, method, body and
 * protocol each go through their own mapping step, and the body stream is handed over unread.
 */
package app.net;

import android.util.SparseArray;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HttpStack that uses OKHttp.
 */
public class OkHttpStack implements HttpStack {

    /**
     * Keyed by the request's timeout in milliseconds; each distinct value gets one client with
     * that connect, read and write timeout, reused for later requests.
     */
    public SparseArray<OkHttpClient> clientsByTimeout = new SparseArray<>();

    public static RequestBody toRequestBody(Request request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body yields a null RequestBody, which is then passed straight to post, put or
        // patch.
        if (body == null) return null;

        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body, 0, body.length);
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
		int timeout = request.getTimeoutMs();
		OkHttpClient client = clientsByTimeout.get(timeout);
		if (client == null) {
			String msg = "Creating client for " + timeout + " timeout";
			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
			clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
			clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
			clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
			client = clientBuilder.build();
			clientsByTimeout.put(timeout, client);
		}

        okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        Map<String, String> headers = request.getHeaders();
        // Request headers are added before the extra ones; addHeader keeps duplicates, so a name
        // present in both maps is sent twice.
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }

        // Cases follow Volley's Request.Method codes: -1 the deprecated GET-or-POST, 0 GET, 1
        // POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
        switch (request.getMethod()) {
            case -1:
                // The body is fetched but not attached and no method is set, so the builder's
                // default GET is sent.
                request.getBody();

                break;
            case 0:
                okHttpRequestBuilder.get();
                break;
            case 3:
                okHttpRequestBuilder.delete();
                break;
            case 1:
                okHttpRequestBuilder.post(toRequestBody(request));
                break;
            case 2:
                okHttpRequestBuilder.put(toRequestBody(request));
                break;
            case 4:
                okHttpRequestBuilder.head();
                break;
            case 5:
                okHttpRequestBuilder.method("OPTIONS", null);
                break;
            case 6:
                okHttpRequestBuilder.method("TRACE", null);
                break;
            case 7:
                okHttpRequestBuilder.patch(toRequestBody(request));
                break;

            default:
                throw new IllegalStateException("Unknown method type.");
        }

        // Blocks until the response headers arrive; an IOException from the call is thrown to the
        // caller, as the method declares.
        Response okHttpResponse  = FirebasePerfOkHttpClient.execute(client.newCall(okHttpRequestBuilder.build()));

        ProtocolVersion protocolVersion;
        // Any protocol not listed here ends the call with IllegalAccessError, an Error rather than
        // an IOException.
        switch (okHttpResponse.protocol()) {
            case HTTP_1_0:
                protocolVersion = new ProtocolVersion("HTTP", 1, 0);
                break;
            case HTTP_1_1:
                protocolVersion = new ProtocolVersion("HTTP", 1, 1);
                break;
            case SPDY_3:
                protocolVersion = new ProtocolVersion("SPDY", 3, 1);
                break;
            case HTTP_2:
                protocolVersion = new ProtocolVersion("HTTP", 2, 0);
                break;

            default:
                throw new IllegalAccessError("Unkwown protocol");
        }

        BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion,
                okHttpResponse.code(), okHttpResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = okHttpResponse.body();
        // The stream is passed on unread, so whoever consumes the entity must read and close it to
        // release the connection; contentLength is -1 when the length is unknown.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(okHttpResponse.header("Content-Encoding"));
        if (body.contentType() != null) {
            // Only the top-level type is stored, e.g. text for text/html; charset=utf-8.
            entity.setContentType(body.contentType().type());
        }
        response.setEntity(entity);
        Headers responseHeaders = okHttpResponse.headers();
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
	}
}
