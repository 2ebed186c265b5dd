/*
 * Volley error listener for touch-layout requests; its handler takes no action on any failure.
 */
package app.input;

import com.android.volley.Response;
import com.android.volley.VolleyError;
public class ErrorIgnoringListenerForTouchLayout implements Response.ErrorListener {
    public ErrorIgnoringListenerForTouchLayout(TouchLayoutController controller) {
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
    }
}
