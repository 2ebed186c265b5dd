/*
 * Grid adapter for category models that fills each cell with the category name, an icon and a
 * cover image, both loaded through Glide. The cover is dimmed by DimmedImageListener once it is
 * ready. initViews maps the layout's views into the base class's holder, and bindItem fills them
 * per category.
 */
package app.home.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gartaren.remotrcloud.models.CategoryModel;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class CategoryAdapter extends BaseItemAdapter<CategoryModel> {

    public CategoryAdapter(Context context, List<CategoryModel> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    @Override
    public void initViews(View convertView, ItemViewHolder viewHolder) {
        // All five holder fields are assigned here, including icon, which bindItem depends on and
        // other subclasses may leave unset.
        viewHolder.content = (RelativeLayout) convertView.findViewById(R.id.category_content_view);
        viewHolder.moreView = (RelativeLayout) convertView.findViewById(R.id.category_more_view);
        viewHolder.name = (TextView) convertView.findViewById(R.id.category_name);
        viewHolder.image = (ImageView) convertView.findViewById(R.id.category_image);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.category_icon);
    }

    @Override
    public void bindItem(CategoryModel model, ItemViewHolder holder) {

        holder.name.setText(model.getName());

        // An icon is loaded only when a non-empty URL is present; a recycled cell with no icon URL
        // has its old icon cleared.
        if (model.getIconUrl() != null && !model.getIconUrl().isEmpty()){
            Glide.with(context)
                    .load(model.getIconUrl())
                    .into(holder.icon);
        } else {
            // Clearing matters because cells are recycled: without it, a category lacking an icon
            // would keep showing the previous category's icon.
            Glide.with(context).clear(holder.icon);
        }


        // The same rule applies to the cover.
        if (model.getCoverUrl() != null && !model.getCoverUrl().isEmpty()) {
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(model.getCoverUrl());
            // The listener is attached before into(), so it applies to this request and darkens
            // the cover as soon as it loads.
            request.listener(new DimmedImageListener(this));
            request.into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
        }


    }
}
