package app.home.fragments;

import id.skyegrid.skyegrid.R;

/**
 * Shows the connection error only while the fragment is attached, because getString throws
 * otherwise.
 */
public class SearchErrorListener implements d.a.c.t.a_2 {
    public final SearchFragment fragment;

    public SearchErrorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d.a.c.x error) {
        if (fragment.isAdded()) {
            SearchFragment.getStateView(fragment)
                          .showError(fragment.getString(R.string.check_internet_connection));
        }
    }
}
