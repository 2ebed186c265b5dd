/*
 * Retry hook for the home status panel: a refresh tap reloads the home fragment's data through
 * HomeFragment.reloadData.
 */
package app.home.fragments;

import app.images.StatusPanel;

public class CategoriesRefreshListener implements StatusPanel.RefreshListener {
    public final HomeFragment fragment;

    public CategoriesRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        HomeFragment.reloadData(fragment);
    }
}
