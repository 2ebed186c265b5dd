package app.ui.listeners;

import android.support.design.widget.AppBarLayout;

import com.gartaren.remotrcloud.activities.ActionBarActivity;

/**
 * Holds the activity reference only; no callback is defined.
 */
public class ActionBarOffsetListener implements AppBarLayout.c_2 {
    public final ActionBarActivity activity;

    public ActionBarOffsetListener(ActionBarActivity activity) {
        this.activity = activity;
    }
}
