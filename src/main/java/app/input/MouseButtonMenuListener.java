/*
 * Adds mouse controls from a popup menu. The five button items each add one labelled button, and
 * the bundle item adds a mouse pad.
 */
package app.input;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.gartaren.remotrcloud.input.types.DPadType;

import app.input.types.InputKey;

import id.skyegrid.skyegrid.R;

public class MouseButtonMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TouchLayoutController controller;
    /**
     * The view is held only to reach a Context for the localized button labels.
     */
    public final View view;


    public MouseButtonMenuListener(TouchLayoutController touchLayoutController, View view) {
        this.controller = touchLayoutController;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.left_mouse_button) {
            // Each mouse button goes in with its InputKey value as the first code and 0 as the
            // second code.
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_mouse_left_button), InputKey.LEFT_MOUSE_BUTTON.value, 0);
        } else if (id == R.id.right_mouse_button) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_mouse_right_button), InputKey.RIGHT_MOUSE_BUTTON.value, 0);
        } else if (id == R.id.middle_mouse_button) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_mouse_middle_button), InputKey.MIDDLE_MOUSE_BUTTON.value, 0);
        } else if (id == R.id.mouse_wheel_forward) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_mouse_wheel_forward), InputKey.MOUSE_WHEEL_FORWARD.value, 0);
        } else if (id == R.id.mouse_wheel_backward) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_mouse_wheel_backward), InputKey.MOUSE_WHEEL_BACKWARD.value, 0);
        } else if (id == R.id.mouse_bundle) {
            // The bundle is added as a pad of MOUSE type rather than a single button.
            this.controller.touchLayoutContainer.addDpad(DPadType.MOUSE);
        }
        // Returns false for every item, leaving the click reported as not consumed.
        return false;
    }
}
