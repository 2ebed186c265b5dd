/*
 * Click handler for the bottom half of a category pair: it keeps that half's category and, on
 * click, asks the adapter to open that category by name.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.models.CategoryModel;

public class BottomCategoryClickListener implements View.OnClickListener {
    private final CategoryModel bottom;
    private final CategoryAdapter2 adapter;

    public BottomCategoryClickListener(CategoryAdapter2 adapter, CategoryModel bottom) {
        this.bottom = bottom;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openCategory(this.bottom.getName());
    }
}
