/*
 * List adapter that shows one row per gamepad button, with its icon, name and assignment text.
 * Rows are reused through a holder stored in each view's tag.
 */
package app.home.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaren.remotrcloud.models.GamepadButtonModel;

import id.skyegrid.skyegrid.R;

import java.util.List;

public class GamepadButtonAdapter extends ArrayAdapter<GamepadButtonModel> {

    public List<GamepadButtonModel> buttons;

    public GamepadButtonAdapter(Context context, List<GamepadButtonModel> data) {
        // The resource id 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default row view.
        super(context, 0, data);
        buttons = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GamepadButtonHolder holder;
        // The row's model comes from the list given to the constructor, looked up by position.
        GamepadButtonModel button = buttons.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gamepad_buttons_item, parent, false);

            holder = new GamepadButtonHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.gamepad_button_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.gamepad_button_name);
            holder.assignedView = (TextView) convertView.findViewById(R.id.gamepad_button_assigned_to);

            convertView.setTag(holder);
        } else {
            holder = (GamepadButtonHolder) convertView.getTag();
        }

        // All three views are set on every bind, so recycled rows show no data left over from an
        // earlier button.
        holder.iconView.setImageResource(button.getIconResId());
        holder.nameView.setText(button.getName());
        holder.assignedView.setText(button.getAssignedTo());

        return convertView;
    }

    /**
     * Created once per inflated row and reused with it through the view's tag.
     */
    static class GamepadButtonHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView assignedView;
    }
}
