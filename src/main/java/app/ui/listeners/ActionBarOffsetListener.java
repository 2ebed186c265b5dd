/*
 * Gives AppBarLayout a receiver object tied to one action bar activity, so offset callbacks from
 * the layout have a registered target.
 */
package app.ui.listeners;

import android.support.design.widget.AppBarLayout;

import com.gartaren.remotrcloud.activities.ActionBarActivity;

/**
 * Holds the activity reference only; offset changes are ignored.
 */
public class ActionBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ActionBarActivity activity;

    public ActionBarOffsetListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    /**
     * With an empty body, collapse or expand offsets leave the activity and its views unchanged.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
