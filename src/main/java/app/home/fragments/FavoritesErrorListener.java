package app.home.fragments;

/**
 * Shows the connection error for a failed favorites load.
 */
public class FavoritesErrorListener implements d.a.c.t.a_2 {
    public final FavoritesFragment fragment;

    public FavoritesErrorListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d.a.c.x error) {
        FavoritesFragment.showConnectionError(fragment, error);
    }
}
