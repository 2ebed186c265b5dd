/*
 * ButterKnife binding for ConnectionActivity: the constructor looks up twelve views in the given
 * root and writes them into the activity's fields. unbind clears target and then each of those
 * fields, so the activity drops its view references. Calling unbind twice throws
 * IllegalStateException.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartaren.remotrcloud.views.CursorView;
import com.gartaren.remotrcloud.views.InGameMenuView;

import id.skyegrid.skyegrid.R;

public class ConnectionActivity_ViewBinding implements Unbinder {
    public ConnectionActivity target;

    /**
     * Every field is required, and a missing id fails the bind.
     */
    public ConnectionActivity_ViewBinding(ConnectionActivity connectionActivity, View view) {
        target = connectionActivity;
        // Typed lookups check the view's class; a view of another class fails the bind.
        connectionActivity.performanceMonitorView = Utils.findRequiredViewAsType(view, R.id.performance_monitor_view, "field 'performanceMonitorView'", TextView.class);
        connectionActivity.connectingLayout = Utils.findRequiredViewAsType(view, R.id.connecting_layout, "field 'connectingLayout'", RelativeLayout.class);
        connectionActivity.connectingLayoutImage = Utils.findRequiredViewAsType(view, R.id.connecting_layout_image, "field 'connectingLayoutImage'", ImageView.class);
        // loadingView and the two joystick hints are bound as plain View with no type check.
        connectionActivity.loadingView = Utils.findRequiredView(view, R.id.loading, "field 'loadingView'");
        connectionActivity.connectingLayoutMessage = Utils.findRequiredViewAsType(view, R.id.waiting_label, "field 'connectingLayoutMessage'", TextView.class);
        connectionActivity.touchScreenJoystickHint = Utils.findRequiredView(view, R.id.touch_screen_joystick_hint, "field 'touchScreenJoystickHint'");
        connectionActivity.touchScreenJoystickHintSecond = Utils.findRequiredView(view, R.id.touch_screen_joystick_hint_second, "field 'touchScreenJoystickHintSecond'");
        // The root field is the view with id coordinator.
        connectionActivity.root = Utils.findRequiredViewAsType(view, R.id.coordinator, "field 'root'", FrameLayout.class);
        connectionActivity.packetLossWarning = Utils.findRequiredViewAsType(view, R.id.packet_loss_warning, "field 'packetLossWarning'", TextView.class);
        connectionActivity.cursor = Utils.findRequiredViewAsType(view, R.id.cursor, "field 'cursor'", CursorView.class);
        connectionActivity.editorBackground = Utils.findRequiredViewAsType(view, R.id.editor_background, "field 'editorBackground'", FrameLayout.class);
        connectionActivity.inGameMenu = Utils.findRequiredViewAsType(view, R.id.in_game_menu, "field 'inGameMenu'", InGameMenuView.class);
    }

    @Override
    public void unbind() {
        ConnectionActivity connectionActivity = target;
        if (connectionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any later unbind hits the null check above and
        // throws.
        target = null;
        connectionActivity.performanceMonitorView = null;
        connectionActivity.connectingLayout = null;
        connectionActivity.connectingLayoutImage = null;
        connectionActivity.loadingView = null;
        connectionActivity.connectingLayoutMessage = null;
        connectionActivity.touchScreenJoystickHint = null;
        connectionActivity.touchScreenJoystickHintSecond = null;
        connectionActivity.root = null;
        connectionActivity.packetLossWarning = null;
        connectionActivity.cursor = null;
        connectionActivity.editorBackground = null;
        connectionActivity.inGameMenu = null;
    }
}
