/*
 * Clears and collapses the action bar search on click. It hides the soft keyboard, stops the
 * window resizing for input, closes the suggestion drop-down and iconifies the search view.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import com.gartaren.remotrcloud.activities.ActionBarActivity;

public class ActionBarClearClickListener implements View.OnClickListener {

    public final ActionBarActivity activity;

    public ActionBarClearClickListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getInputMethodManager().hideSoftInputFromWindow(activity.getSearchText().getWindowToken(), 0);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Passing false empties the text without submitting it as a query.
        activity.getSearchView().setQuery("", false);
        activity.getSearchText().dismissDropDown();
        activity.getSearchView().setIconified(true);
    }
}
