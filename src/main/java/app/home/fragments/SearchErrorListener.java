/*
 * Volley error callback for the search games request: shows the check-internet message on the
 * search status panel.
 */
package app.home.fragments;

import id.skyegrid.skyegrid.R;

public class SearchErrorListener implements com.android.volley.Response.ErrorListener {
    public final SearchFragment fragment;

    public SearchErrorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // getString needs an attached fragment, so an error that arrives after detach is dropped.
        if (fragment.isAdded()) {
            SearchFragment.getStateView(fragment)
                          .showError(fragment.getString(R.string.check_internet_connection));
        }
    }
}
