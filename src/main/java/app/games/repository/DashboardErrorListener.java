package app.games.repository;

import d.a.c.t;
import d.a.c.x;

/**
 * Reports a failed dashboard request to the caller; the repository argument is not kept.
 */
public class DashboardErrorListener implements t.a_2 {
    public final DashboardRepository.RequestHandler handler;

    public DashboardErrorListener(DashboardRepository repository, DashboardRepository.RequestHandler handler) {
        this.handler = handler;
    }

    /**
     * The error details are dropped; the callback receives no arguments.
     */
    @Override
    public void b(x requestError) {
        ((PendingRequest) this.handler).errorCallback.onError();
    }
}
