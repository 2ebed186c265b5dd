/*
 * Passes a click on to the status panel's refresh listener, and does nothing when no listener is
 * set.
 */
package app.images;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final StatusPanel statusPanel;

    public RefreshClickListener(StatusPanel statusPanel) {
        this.statusPanel = statusPanel;
    }

    @Override
    public void onClick(View v) {
        if (this.statusPanel.listener != null) {
            this.statusPanel.listener.onRefresh();
        }
    }
}
