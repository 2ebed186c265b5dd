/*
 * Volley error callback for the favourites request; any error shows the check-internet message on
 * the favourites status view.
 */
package app.home.fragments;

public class FavoritesErrorListener implements com.android.volley.Response.ErrorListener {
    public final FavoritesFragment fragment;

    public FavoritesErrorListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        FavoritesFragment.showConnectionError(fragment, error);
    }
}
