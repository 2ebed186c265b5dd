/*
 * Quit button of the mandatory update dialog: finishes the given activity, closing the screen
 * instead of continuing without the update.
 */
package app.ui.update;

import android.app.Activity;
import android.view.View;

public class UpdateQuitListener implements View.OnClickListener {
    public final Activity activity;

    public UpdateQuitListener(MandatoryUpdateDialog dialog, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
