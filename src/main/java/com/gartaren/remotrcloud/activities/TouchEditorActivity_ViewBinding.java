/*
 * Binds the editor activity's views. The constructor looks each one up by id under the given root
 * and stores it in the matching activity field. unbind clears those fields again so the activity
 * no longer holds the views.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.gartaren.remotrcloud.input.TouchLayoutContainer;
import com.gartaren.remotrcloud.views.CustomKeyboard;
import com.gartaren.remotrcloud.views.HorizontalListView;

import id.skyegrid.skyegrid.R;

public class TouchEditorActivity_ViewBinding implements Unbinder {

    public TouchEditorActivity target;

    public TouchEditorActivity_ViewBinding(TouchEditorActivity target, View source) {
        // Kept so unbind knows which activity to clear; set to null there.
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, so a layout mismatch fails at bind time rather than as a later null.
        target.keyboardView = Utils.findRequiredViewAsType(
                source, R.id.keyboardView, "field 'keyboardView'", CustomKeyboard.class);
        target.editorBackground = Utils.findRequiredViewAsType(
                source, R.id.editor_background, "field 'editorBackground'", FrameLayout.class);
        target.editorMenu = Utils.findRequiredViewAsType(
                source, R.id.editor_menu, "field 'editorMenu'", HorizontalListView.class);
        target.touchLayoutContainer = Utils.findRequiredViewAsType(
                source, R.id.interface_container, "field 'touchLayoutContainer'", TouchLayoutContainer.class);
        target.background = Utils.findRequiredViewAsType(
                source, R.id.background, "field 'background'", ImageView.class);
        target.deleteButton = Utils.findRequiredViewAsType(
                source, R.id.delete_button, "field 'deleteButton'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(
                source, R.id.editingModeLabel, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        TouchEditorActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboardView = null;
        target.editorBackground = null;
        target.editorMenu = null;
        target.touchLayoutContainer = null;
        target.background = null;
        target.deleteButton = null;
        target.title = null;
    }
}
