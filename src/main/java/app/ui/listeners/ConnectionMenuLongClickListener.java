/*
 * Long-press handler for in-game menu items that shows the pressed item's title in a short toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class ConnectionMenuLongClickListener implements AdapterView.OnItemLongClickListener {

    public final ConnectionActivity activity;

    public ConnectionMenuLongClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the in-game menu directly, so the list's order and the menu's order
        // must stay the same.
        Toast.makeText(view.getContext(), activity.inGameMenu.getItem(position).getTitle(), Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
