/*
 * Keeps one cached DashboardModel with an expiry time and serves it until that time has passed. An
 * expired load sends a Volley dashboard request whose success and error listeners share a
 * PendingRequest holding the caller's callbacks. The success listener refills the cache and expiry
 * before it answers, and the error listener only reports the failure.
 */
package app.games.repository;

import com.gartaren.remotrcloud.models.DashboardModel;

import app.games.GamesCallbacks;
import app.network.RequestFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.Date;

/**
 * Dashboard repository
 */
public class DashboardRepository implements Repository {

    public final RequestQueue requestQueue;
    public final RequestFactory api;

    public DashboardModel dashboard;
    /**
     * Starts at the epoch so the first load always fetches.
     */
    public Date expiresAt = new Date(0);

    public DashboardRepository(RequestQueue requestQueue, RequestFactory api) {
        this.requestQueue = requestQueue;
        this.api = api;
    }

    public void load(GamesCallbacks.ResultCallback<DashboardModel> successCallback, GamesCallbacks.ErrorCallback errorCallback) {
        if (new Date().after(expiresAt)) {
            RequestHandler handler = new PendingRequest(this, successCallback, errorCallback);
            DashboardSuccessListener successListener = new DashboardSuccessListener(this, handler);
            DashboardErrorListener errorListener = new DashboardErrorListener(this, handler);
            Request request = api.getDashboard(successListener, errorListener);
            // The tag lets the queue cancel these requests together through cancelAll.
            request.setTag("GamesRepository");
            requestQueue.add(request);
        } else {
            successCallback.onResult(dashboard);
        }
    }

    interface RequestHandler {
    }
}
