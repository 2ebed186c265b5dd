/*
 * Click handler that opens ShowMoreActivity in category mode for one dashboard category, passing
 * the category's label under the "CategoryName" extra.
 */
package app.home.rows;

import android.content.Intent;
import android.view.View;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.DashboardAdapter;

public class CategoryShowMoreListener implements View.OnClickListener {

    public final DashboardAdapter adapter;
    public final DashboardAdapter.CategoryItem category;

    public CategoryShowMoreListener(DashboardAdapter adapter, DashboardAdapter.CategoryItem category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Both the intent and startActivity use the adapter's context rather than the clicked
        // view's.
        Intent intent = new Intent(adapter.context, ShowMoreActivity.class);
        intent.putExtra("Mode", ShowMoreActivity.Mode.CATEGORY);
        intent.putExtra("CategoryName", category.label);
        adapter.context.startActivity(intent);
    }
}
