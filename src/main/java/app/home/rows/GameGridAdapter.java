/*
 * Grid adapter for game models that maps the cell views into the base class's holder and loads
 * each game's cover through Glide. The base class turns the final cell into the "more" view.
 */
package app.home.rows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartaren.remotrcloud.models.GameModel;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class GameGridAdapter extends BaseItemAdapter<GameModel> {

    public GameGridAdapter(Context context, List<GameModel> gameModels, int layoutResId) {
        super(context, gameModels, layoutResId);
    }

    @Override
    public void initViews(View convertView, ItemViewHolder viewHolder) {
        viewHolder.image = (ImageView) convertView.findViewById(R.id.game_image);
        viewHolder.moreView = (RelativeLayout) convertView.findViewById(R.id.game_more_view);
        viewHolder.name = (TextView) convertView.findViewById(R.id.game_title);
        // Only image, moreView, name and content are assigned here, so icon stays null in these
        // holders.
        viewHolder.content = (RelativeLayout) convertView.findViewById(R.id.game_content_view);
    }

    @Override
    public void bindItem(GameModel model, ItemViewHolder holder) {
        // A null or empty cover URL loads nothing, so the recycled cell's image is cleared.
        String coverUrl = model.getCoverUrl();
        Glide.with(context)
                .load(coverUrl == null || coverUrl.isEmpty() ? null : coverUrl)
                .into(holder.image);
    }
}
