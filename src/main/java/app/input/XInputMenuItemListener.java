/*
 * Adds XInput gamepad controls from a popup menu. The d-pad and face buttons become pads, the
 * sticks become labelled stick controls, and shoulders, triggers, stick clicks, start and back
 * become single buttons.
 */
package app.input;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.gartaren.remotrcloud.input.types.DPadType;

import app.input.types.ControlType;
import app.input.types.InputKey;

import id.skyegrid.skyegrid.R;

public class XInputMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final TouchLayoutController controller;
    /**
     * The view is used only to get a Context for the localized labels.
     */
    public final View view;


    public XInputMenuItemListener(TouchLayoutController touchLayoutController, View view) {
        this.controller = touchLayoutController;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.dpad) {
            // The d-pad and the ABXY group are both added as pads, with different DPadType values.
            this.controller.touchLayoutContainer.addDpad(DPadType.XINPUT_DPAD);
        } else if (id == R.id.abxy_buttons) {
            this.controller.touchLayoutContainer.addDpad(DPadType.XINPUT_BUTTONS);
        } else if (id == R.id.left_stick) {
            // Same ControlType values the stick menu uses, so both menus add identical stick
            // controls.
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.LEFT_STICK);
        } else if (id == R.id.right_stick) {
            this.controller.touchLayoutContainer.addLabeledButton(ControlType.RIGHT_STICK);
        } else if (id == R.id.left_shoulder) {
            // Single buttons carry the XInput key value as the first code and 0 as the second, as
            // mouse buttons do.
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_xinput_ls), InputKey.XINPUT_LEFT_SHOULDER.value, 0);
        } else if (id == R.id.right_shoulder) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_xinput_rs), InputKey.XINPUT_RIGHT_SHOULDER.value, 0);
        } else if (id == R.id.left_trigger) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_xinput_lt), InputKey.XINPUT_LEFT_TRIGGER.value, 0);
        } else if (id == R.id.right_trigger) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_xinput_rt), InputKey.XINPUT_RIGHT_TRIGGER.value, 0);
        } else if (id == R.id.left_stick_button) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.left_stick_button), InputKey.XINPUT_LEFT_THUMB.value, 0);
        } else if (id == R.id.right_stick_button) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.right_stick_button), InputKey.XINPUT_RIGHT_THUMB.value, 0);
        } else if (id == R.id.start) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_start), InputKey.XINPUT_START.value, 0);
        } else if (id == R.id.back_button) {
            this.controller.touchLayoutContainer.addButton(this.view.getContext().getString(R.string.label_back), InputKey.XINPUT_BACK.value, 0);
        }
        // Returns false for every item, leaving the click reported as not consumed.
        return false;
    }
}
