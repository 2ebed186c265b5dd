/*
 * Adds stick-style controls from a popup menu: arrow or WASD sticks, mouse movement alone or with
 * one button, and either XInput stick. Each item maps to one ControlType.
 */
package app.input;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import app.input.types.ControlType;

import id.skyegrid.skyegrid.R;

public class StickModeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TouchLayoutController controller;


    public StickModeMenuListener(TouchLayoutController touchLayoutController) {
        this.controller = touchLayoutController;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // These ids match the pad menu's ids, but here they add labelled stick controls instead of
        // pads.
        if (id == R.id.arrows) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.ARROWS);
        } else if (id == R.id.wasd) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.WASD);
        } else if (id == R.id.mouse_move) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.MOUSE);
        } else if (id == R.id.mouse_move_plus_left_button) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.MOUSE_PLUS_LEFT);
        } else if (id == R.id.mouse_move_plus_middle_button) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.MOUSE_PLUS_MIDDLE);
        } else if (id == R.id.mouse_move_plus_right_button) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.MOUSE_PLUS_RIGHT);
        } else if (id == R.id.xinput_left_stick) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.LEFT_STICK);
        } else if (id == R.id.xinput_right_stick) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.RIGHT_STICK);
        }
        // Returns false for every item, leaving the click reported as not consumed.
        return false;
    }
}
