/*
 * Click handler that finishes the AwaitingActivity it was built with, whatever view was clicked;
 * the view argument is never read.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

public class AwaitingCloseListener implements View.OnClickListener {

    public final AwaitingActivity activity;

    public AwaitingCloseListener(final AwaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
