/*
 * Handles a successful dashboard response. It casts the response to DashboardModel, stores it in
 * the repository with a new expiry from Dates.secondsFromNow(3600), then hands the stored model to
 * the pending request's success callback.
 */
package app.games.repository;

import com.gartaren.remotrcloud.models.DashboardModel;

import com.android.volley.Response;

import app.util.Dates;

public class DashboardSuccessListener implements Response.Listener {
    public final DashboardRepository repository;
    public final DashboardRepository.RequestHandler handler;

    public DashboardSuccessListener(DashboardRepository repository, DashboardRepository.RequestHandler handler) {
        this.repository = repository;
        this.handler = handler;
    }


    @Override
    public void onResponse(Object obj) {
        DashboardModel dashboardModel = (DashboardModel) obj;

        // The cache and expiry are both set before the callback runs, so the callback finds the
        // new model already in the repository.
        this.repository.dashboard = dashboardModel;
        this.repository.expiresAt = Dates.secondsFromNow(3600);
        PendingRequest pendingRequest = (PendingRequest) this.handler;

        pendingRequest.successCallback.onResult(pendingRequest.repository.dashboard);
    }
}
