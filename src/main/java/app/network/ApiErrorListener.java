/*
 * Volley error callback. It keeps nothing from the ApiClient it is built with and reacts to a
 * failure only by calling toString on the error.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ApiErrorListener implements Response.ErrorListener {
    public ApiErrorListener(ApiClient apiClient) {
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        error.toString();
    }
}
