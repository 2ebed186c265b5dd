/*
 * Turns a pick in the directional-pad popup menu into a new pad on the controller's touch layout
 * container, either arrow keys or WASD.
 */
package app.input;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.gartaren.remotrcloud.input.types.DPadType;

import id.skyegrid.skyegrid.R;

public class DPadModeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TouchLayoutController controller;


    public DPadModeMenuListener(TouchLayoutController touchLayoutController) {
        this.controller = touchLayoutController;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Any item id other than the two below falls through and adds nothing.
        int id = menuItem.getItemId();
        if (id == R.id.arrows) {
            this.controller.touchLayoutContainer.addDpad(DPadType.ARROWS);
        } else if (id == R.id.wasd) {
            this.controller.touchLayoutContainer.addDpad(DPadType.WASD);
        }
        // Returns false for every item, reporting the click as not consumed here.
        return false;
    }
}
