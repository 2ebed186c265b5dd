/*
 * Turns any Volley failure for a dashboard request into a call of the pending request's error
 * callback, with no error details; the repository's cache and expiry stay as they were.
 */
package app.games.repository;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardErrorListener implements Response.ErrorListener {
    public final DashboardRepository.RequestHandler handler;

    public DashboardErrorListener(DashboardRepository repository, DashboardRepository.RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        ((PendingRequest) this.handler).errorCallback.onError();
    }
}
