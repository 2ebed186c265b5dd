/*
 * Handles taps in the home categories grid: the trailing cell opens MoreCategoriesFragment, and
 * any other cell opens CategoryGamesFragment for that category's name.
 */
package app.home.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.gartaren.remotrcloud.models.CategoryModel;

public class CategoryClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell is the empty model appended by CategoriesSuccessListener, so it has no
        // name to pass, and null is given as the title.
        if (position == parent.getCount() - 1) {
            fragment.openCategoryFragment(MoreCategoriesFragment.class, null);
        } else {
            CategoryModel category = (CategoryModel) parent.getItemAtPosition(position);
            fragment.openCategoryFragment(CategoryGamesFragment.class, category.getName());
        }
    }
}
