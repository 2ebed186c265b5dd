/*
 * Volley error listener for the dashboard that drops every error; the activity passed to the
 * constructor is not kept.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.DashboardActivity;

public class DashboardErrorNoopCallback implements Response.ErrorListener {
    public DashboardErrorNoopCallback(DashboardActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
