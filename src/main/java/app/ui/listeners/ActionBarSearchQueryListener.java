/*
 * Buffers search text typed before the game list has loaded. Once a list exists, text changes are
 * left to the search view.
 */
package app.ui.listeners;

import android.support.v7.widget.SearchView;

import com.gartaren.remotrcloud.activities.ActionBarActivity;

public class ActionBarSearchQueryListener implements SearchView.OnQueryTextListener {

    public final ActionBarActivity activity;

    public ActionBarSearchQueryListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the search view's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A null list means the load is still pending. The query is saved so the games-list
        // response listener can replay it.
        if (activity.getGameList() == null) {
            activity.setSearchQuery(query);
            return true;
        }
        return false;
    }
}
