/*
 * Dialog click handler with an empty body, so pressing its button runs no code here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;

public class TouchScreenMappingNoopListener implements DialogInterface.OnClickListener {

    public TouchScreenMappingNoopListener(final TouchScreenMappingActivity activity) {}

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
