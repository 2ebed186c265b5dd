/*
 * Click handler for the top half of a category pair; on click it asks the adapter to open that
 * category by its name.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.models.CategoryModel;

public class TopCategoryClickListener implements View.OnClickListener {
    private final CategoryModel top;
    private final CategoryAdapter2 adapter;

    public TopCategoryClickListener(CategoryAdapter2 adapter, CategoryModel top) {
        this.top = top;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openCategory(this.top.getName());
    }
}
