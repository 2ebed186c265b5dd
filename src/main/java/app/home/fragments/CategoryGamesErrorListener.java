package app.home.fragments;

/**
 * Routes a failed category request to the fragment's connection error state.
 */
public class CategoryGamesErrorListener implements d.a.c.t.a_2 {
    public final CategoryGamesFragment fragment;

    public CategoryGamesErrorListener(CategoryGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d.a.c.x error) {
        CategoryGamesFragment.showConnectionErrorAgain(fragment, error);
    }
}
