/*
 * Handles the search field's editor action by building a SearchFragment with the field's current
 * text as its query and asking the HomeFragment to open it.
 */
package app.home.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Opens the local search with the text of the TV home's search field when it is sent.
 */
public class SearchActionListener implements TextView.OnEditorActionListener {
    public final HomeFragment fragment;

    public SearchActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter calls this on key down and again on key up: the search opens once.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.query = view.getText().toString();
            fragment.openFragment(searchFragment);
        }
        // Returning true consumes every action, key up included, so the field does not handle
        // Enter itself.
        return true;
    }
}
