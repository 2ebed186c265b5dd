/*
 * View click handler that passes each click on to TouchScreenMappingActivity.onStartClick; unlike
 * the Butter Knife listeners, it does no debouncing of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;

public class TouchScreenMappingStartListener implements View.OnClickListener {

    public final TouchScreenMappingActivity activity;

    public TouchScreenMappingStartListener(final TouchScreenMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        TouchScreenMappingActivity.onStartClick(activity);
    }
}
