/*
 * Volley error listener whose handler does nothing, so a failed request leaves the screen
 * unchanged and reports nothing.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.TouchEditorActivity;

public class LoginNoopErrorCallback implements Response.ErrorListener {

    public LoginNoopErrorCallback(final TouchEditorActivity activity) {}

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
