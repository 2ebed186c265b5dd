/*
 * Opens the suggest-game dialog fragment over a DashboardActivity when clicked, tagged
 * SuggestGameFragment in the support fragment manager.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.home.fragments.SuggestGameDialogFragment;

public class DashboardSuggestClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public DashboardSuggestClickListener(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored once the activity is destroyed or finishing, since a fragment
        // transaction on such an activity is not allowed.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        final SuggestGameDialogFragment suggestGameDialog = new SuggestGameDialogFragment();
        suggestGameDialog.show(activity.getSupportFragmentManager(), "SuggestGameFragment");
    }
}
