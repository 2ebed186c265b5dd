/*
 * Search view close callback that leaves closing to the default behavior.
 */
package app.ui.listeners;

import android.support.v7.widget.SearchView;

import com.gartaren.remotrcloud.activities.ActionBarActivity;

public class ActionBarCloseListener implements SearchView.OnCloseListener {
    @SuppressWarnings("unused")
    public ActionBarCloseListener(ActionBarActivity activity) {
    }

    @Override
    public boolean onClose() {
        // Returning false lets the search view clear and collapse itself as usual.
        return false;
    }
}
