/*
 * Fills two-item rows of category tiles, a top category and an optional bottom one, each with a
 * name, an icon and a darkened cover. initHolder maps the row's views onto holder fields, bindPair
 * fills those fields and sets click listeners, and a click reaches openCategory, which replaces
 * the activity's content with a fragment for that category.
 */
package app.home.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import app.home.fragments.CategoryGamesFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.models.CategoryModel;
import id.skyegrid.skyegrid.R;

import java.util.List;

public class CategoryAdapter2 extends PairedRecyclerAdapter<CategoryModel> {
    public CategoryAdapter2(Context context, List<CategoryModel> list, int rowCount) {
        super(context, list, rowCount);
    }

    @Override
    public PairViewHolder initHolder(View view, PairViewHolder holder) {
        // Top-half views go into the primary fields and bottom-half views into the secondary ones;
        // this adapter fills only these eight holder fields and uses no badge or overlay views.
        holder.firstContainer = view.findViewById(id.skyegrid.skyegrid.R.id.top_category_view);
        holder.primaryLabel = view.findViewById(id.skyegrid.skyegrid.R.id.top_category_name);
        holder.primaryIcon = view.findViewById(id.skyegrid.skyegrid.R.id.top_category_icon);
        holder.primaryImage = view.findViewById(id.skyegrid.skyegrid.R.id.top_category_image);

        holder.secondContainer = view.findViewById(id.skyegrid.skyegrid.R.id.bottom_category_view);
        holder.secondaryLabel = view.findViewById(id.skyegrid.skyegrid.R.id.bottom_category_name);
        holder.secondaryIcon = view.findViewById(id.skyegrid.skyegrid.R.id.bottom_category_icon);
        holder.secondaryImage = view.findViewById(id.skyegrid.skyegrid.R.id.bottom_category_image);

        return holder;
    }

    @Override
    public void bindPair(final CategoryModel top, final CategoryModel bottom, PairViewHolder holder) {

        holder.primaryLabel.setText(top.getName());

        // Icon and cover loads are skipped on null or empty URLs, and a reused holder's image is
        // cleared instead.
        if (top.getIconUrl() != null && !top.getIconUrl().isEmpty()) {
            Glide.with(context)
                    .load(top.getIconUrl())
                    .into(holder.primaryIcon);
        } else {
            Glide.with(context).clear(holder.primaryIcon);
        }

        if (top.getCoverUrl() != null && !top.getCoverUrl().isEmpty()) {
            RequestBuilder<Drawable> albumCoverRequest = Glide.with(context)
                    .load(top.getCoverUrl());

            // The listener darkens the cover once it loads; each request gets its own listener,
            // which holds no state.
            albumCoverRequest.listener(new TopCoverTintListener());
            albumCoverRequest.into(holder.primaryImage);
        } else {
            Glide.with(context).clear(holder.primaryImage);
        }
        // A new listener per bind captures this pair's top category, so a recycled holder opens
        // the category it now shows rather than the one it showed before.
        holder.firstContainer.setOnClickListener(new TopCategoryClickListener(this, top));


        // With no bottom item the bottom views are left as they were; onBindViewHolder has already
        // hidden the bottom half.
        if (bottom != null) {
            holder.secondaryLabel.setText(bottom.getName());

            if (bottom.getIconUrl() != null && !bottom.getIconUrl().isEmpty()) {
                Glide.with(context)
                        .load(bottom.getIconUrl())
                        .into(holder.secondaryIcon);
            } else {
                Glide.with(context).clear(holder.secondaryIcon);
            }

            if (bottom.getCoverUrl() != null && !bottom.getCoverUrl().isEmpty()) {
                RequestBuilder<Drawable> albumCoverRequest = Glide.with(context)
                        .load(bottom.getCoverUrl());

                albumCoverRequest.listener(new BottomCoverTintListener());
                albumCoverRequest.into(holder.secondaryImage);
            } else {
                Glide.with(context).clear(holder.secondaryImage);
            }

            holder.secondContainer.setOnClickListener(new BottomCategoryClickListener(this, bottom));
        }
    }

    /**
     * Reached from either click listener; each call builds a new fragment and pushes a new
     * back-stack entry, so two quick clicks add two entries.
     */
    public final void openCategory(String categoryName) {
        Bundle bundle = new Bundle();
        // Precondition: the adapter's context must be the DashboardActivity, or this cast throws
        // ClassCastException.
        FragmentManager fragmentManager = ((DashboardActivity) context).getSupportFragmentManager();
        Fragment fragment = new CategoryGamesFragment();

        // The fragment receives the category name as its argument under the key category_name.
        bundle.putString("category_name", categoryName);
        fragment.setArguments(bundle);

        // The four animations are enter, exit, pop-enter and pop-exit. Replacing
        // android.R.id.content covers the activity's whole content area, and the back-stack entry
        // makes Back return to the previous screen. commitAllowingStateLoss commits even after the
        // activity has saved its state, at the cost that the change can be lost if the activity is
        // then restored.
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        id.skyegrid.skyegrid.R.anim.fade_in_smaller_to_normal, id.skyegrid.skyegrid.R.anim.fade_out_normal_to_bigger,
                        id.skyegrid.skyegrid.R.anim.empty, id.skyegrid.skyegrid.R.anim.fade_out_normal_to_smaller)
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
