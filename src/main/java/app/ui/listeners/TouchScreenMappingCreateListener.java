/*
 * Dialog click handler that applies a newly built TouchScreenMappingModel to the mapping activity,
 * for any button, since which is never read.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;
import com.gartaren.remotrcloud.models.TouchScreenMappingModel;

public class TouchScreenMappingCreateListener implements DialogInterface.OnClickListener {

    public final TouchScreenMappingActivity activity;

    public TouchScreenMappingCreateListener(final TouchScreenMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        TouchScreenMappingActivity.applyMapping(activity, new TouchScreenMappingModel());
    }
}
