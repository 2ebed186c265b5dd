/*
 * On a click, asks the stored HomeFragment to open FavoritesFragment as a category screen, passing
 * null as the second argument.
 */
package app.home.fragments;

import android.view.View;

/**
 * Opens the user's favourite games from the TV home.
 */
public class FavoritesClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FavoritesClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openCategoryFragment(FavoritesFragment.class, null);
    }
}
