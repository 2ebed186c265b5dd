/*
 * Handles taps in the home screen's hot-titles grid: the last cell opens the full hot-titles list,
 * and any other cell opens that game's details screen.
 */
package app.home.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.GameModel;

import id.skyegrid.skyegrid.R;

public class CategoriesGameClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public CategoriesGameClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell is the "all" entry. With 7 items, position 6 opens CategoryGamesFragment
        // titled with the all_hot_titles string, and that fragment compares against the same
        // string to request hot games.
        if (position == parent.getCount() - 1) {
            fragment.openCategoryFragment(CategoryGamesFragment.class,
                                          fragment.getString(R.string.all_hot_titles));
        } else {
            GameModel game = (GameModel) parent.getItemAtPosition(position);
            GameDetailsActivity.start(fragment.getActivity(), game.getId(), game.getName(),
                                      game.getCoverUrl(), false);
        }
    }
}
