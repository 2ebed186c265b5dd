/*
 * Volley error callback for a category's games request; every error, whatever its cause, shows the
 * check-internet message on the fragment's status view.
 */
package app.home.fragments;

public class CategoryGamesErrorListener implements com.android.volley.Response.ErrorListener {
    public final CategoryGamesFragment fragment;

    public CategoryGamesErrorListener(CategoryGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        CategoryGamesFragment.showConnectionErrorAgain(fragment, error);
    }
}
