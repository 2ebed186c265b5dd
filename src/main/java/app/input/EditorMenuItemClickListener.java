/*
 * Handles taps in the layout editor's side list, each entry chosen by its menu model id. The back
 * entry leaves edit mode and saves. The add entries open the on-screen keyboard or a popup menu
 * whose listener adds the widget. Restore asks the controller to reset the layout.
 */
package app.input;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AdapterView;

import com.gartaren.remotrcloud.input.TouchLayoutContainer;
import com.gartaren.remotrcloud.models.MenuModel;

import id.skyegrid.skyegrid.R;

public class EditorMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final TouchLayoutController controller;
    public final TouchLayoutContainer layoutContainer;


    public EditorMenuItemClickListener(TouchLayoutController touchLayoutController, TouchLayoutContainer touchLayoutContainer) {
        this.controller = touchLayoutController;
        this.layoutContainer = touchLayoutContainer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MenuModel menuModel = (MenuModel) adapterView.getItemAtPosition(i);
        // A position with no model behind it is ignored.
        if (menuModel == null) {
            return;
        }
        // Leaving the editor locks the layout, flags the controller hidden, notifies any
        // visibility listener and fades the background from its current alpha to 0 over 300 ms.
        if (R.id.editor_menu_back == menuModel.getId()) {
            this.layoutContainer.lock();
            this.controller.visible = false;
            if (this.controller.visibilityListener != null) {
                this.controller.visibilityListener.onVisibilityChanged(this.controller.visible);
            }
            this.controller.list.hide();
            ObjectAnimator.ofFloat(this.controller.background, "alpha", new float[]{this.controller.background.getAlpha(), 0.0f}).setDuration(300L).start();
            this.controller.touchLayoutContainer.lock();
            // Saving only happens when the controller reports a change, so closing an untouched
            // editor sends no save request.
            if (this.controller.hasLayoutChanged()) {
                this.controller.saveLayout();
            }
            // With no dispatcher or zero gamepads the touch controls are shown; one or more
            // connected gamepads hide them.
            if (this.controller.dispatcher == null || this.controller.dispatcher.getGamepadsCount() <= 0) {
                this.controller.touchLayoutContainer.show();
            } else {
                this.controller.touchLayoutContainer.hide();
            }
        } else if (R.id.editor_menu_add_button == menuModel.getId()) {
            // Without a keyboard view this entry does nothing. SingleKeyInputCallback shows the
            // list again once a key is entered.
            if (this.controller.keyboardView != null) {
                this.controller.keyboardView.getSingleKey(new SingleKeyInputCallback(this.controller));
                this.controller.list.hide();
                this.controller.keyboardView.show();
            }
        } else if (R.id.editor_menu_add_mouse_button == menuModel.getId()) {
            this.controller.showMouseButtonMenu(view);
        } else if (R.id.editor_menu_add_dpad == menuModel.getId()) {
            this.controller.showDpadMenu(view);
        } else if (R.id.editor_menu_add_analog == menuModel.getId()) {
            this.controller.showJoystickMenu(view);
        } else if (R.id.editor_menu_add_xinput == menuModel.getId()) {
            this.controller.showXinputMenu(view);
        } else if (R.id.editor_menu_restore_defaults == menuModel.getId()) {
            this.controller.resetToDefaultLayout();
        } else if (R.id.back_button == menuModel.getId()) {
            if (this.controller.layoutListener != null) {
                this.controller.layoutListener.onLayoutLoaded();
            }
        }
    }
}
