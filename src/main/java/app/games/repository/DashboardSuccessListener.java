package app.games.repository;

import com.gartaren.remotrcloud.models.DashboardModel;

import d.a.c.t;

/**
 * Receives a parsed dashboard, caches it on the repository with a fresh expiry, then reports it to
 * the waiting caller.
 */
public class DashboardSuccessListener implements t.b_2 {
    public final DashboardRepository repository;
    public final DashboardRepository.RequestHandler handler;

    public DashboardSuccessListener(DashboardRepository repository, DashboardRepository.RequestHandler handler) {
        this.repository = repository;
        this.handler = handler;
    }


    @Override
    public void n(Object obj) {
        DashboardModel dashboardModel = (DashboardModel) obj;

        // Caching before the callback runs means a load() made from inside the callback is served
        // from the cache.
        this.repository.dashboard = dashboardModel;
        this.repository.expiresAt = a.b.b.a.a.a_2.w(3600);
        // The cast assumes the handler is always a PendingRequest, as load() creates.
        PendingRequest pendingRequest = (PendingRequest) this.handler;

        pendingRequest.successCallback.onResult(pendingRequest.repository.dashboard);
    }
}
