/*
 * Click handler that opens ShowMoreActivity in popular mode. The intent is built from the clicked
 * view's context, but the activity is started through the adapter's context.
 */
package app.home.rows;

import android.content.Intent;
import android.view.View;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;
import com.gartaren.remotrcloud.adapters.DashboardAdapter;

public class PopularShowMoreListener implements View.OnClickListener {

    public final DashboardAdapter adapter;

    public PopularShowMoreListener(DashboardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ShowMoreActivity.class);
        intent.putExtra("Mode", ShowMoreActivity.Mode.POPULAR);
        adapter.context.startActivity(intent);
    }
}
