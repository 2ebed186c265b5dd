/*
 * Retry-button click handler that calls the status controller's refresh listener when one is
 * registered; clicks made before then are dropped.
 */
package app.images;

import android.view.View;

public class StatusRefreshClickListener implements View.OnClickListener {

    public final StatusViewController controller;

    public StatusRefreshClickListener(StatusViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (this.controller.listener != null) {
            // Refresh
            this.controller.listener.onRefresh();
        }
    }
}
