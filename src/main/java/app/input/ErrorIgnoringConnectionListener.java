/*
 * Volley error listener for the retry request whose handler does nothing when that request fails.
 */
package app.input;

import com.android.volley.Response;
import com.android.volley.VolleyError;
public class ErrorIgnoringConnectionListener implements Response.ErrorListener {
    public ErrorIgnoringConnectionListener(ConnectionRetryClickListener retryListener) {
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
    }
}
