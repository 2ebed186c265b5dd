/*
 * Volley error listener for layout requests whose handler discards every error it receives.
 */
package app.input;

import com.android.volley.Response;
import com.android.volley.VolleyError;
public class ErrorIgnoringListener implements Response.ErrorListener {
    public ErrorIgnoringListener(TouchLayoutController controller) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
