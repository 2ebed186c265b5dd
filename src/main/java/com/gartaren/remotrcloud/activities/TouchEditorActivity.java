/*
 * Hosts the touch-layout editor for one game. onCreate binds the views and reads the game id, name
 * and background URL from the intent. It then hands the container, menu strip, keyboard and
 * background to a TouchLayoutController, which loads and shows the saved layout. Touches in the
 * container go to a delegate that discards every input event. Leaving always passes through
 * onBackPressed, which asks whether to save when the controller reports a change; the dialog
 * listeners call back into the static helpers here, and those reach the framework back handling
 * directly so the prompt does not appear twice.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.adapters.MenuAdapter;
import com.gartaren.remotrcloud.input.TouchLayoutContainer;
import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.views.CustomKeyboard;
import com.gartaren.remotrcloud.views.HorizontalListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import app.ui.listeners.LoginNoopErrorCallback;
import app.ui.listeners.TouchEditorConfirmListener;
import app.ui.listeners.TouchEditorDismissListener;
import app.ui.listeners.TouchEditorResetListener;
import app.ui.listeners.TouchEditorScreenshotLoader;
import app.ui.listeners.BaseCloudActivity;
import app.input.TouchLayoutController;
import app.input.types.MouseButton;
import app.input.types.MouseButtonCode;
import app.input.types.MouseMode;
import app.input.types.WheelDirection;
import app.input.types.StickSide;
import app.streaming.session.MenuXmlParser;

import id.skyegrid.skyegrid.R;

public class TouchEditorActivity extends BaseCloudActivity implements TouchLayoutController.LayoutListener {

    public CustomKeyboard keyboardView;

    public FrameLayout editorBackground;

    public HorizontalListView editorMenu;

    public TouchLayoutContainer touchLayoutContainer;

    public ImageView background;

    public ImageView deleteButton;

    public TextView title;

    public String gameId;
    public String gameName;

    public String backgroundUrl;

    /**
     * Created in onCreate; the leave dialog's listeners reach it through getEditor.
     */
    public TouchLayoutController editor;

    /**
     * Returned by ButterKnife.bind and released in onDestroy, which sets every bound view field
     * back to null.
     */
    public Unbinder unbinder;

    // Accessors used by the dialog listener classes.
    public static void callSuperOnBackPressed(TouchEditorActivity activity) {
        // Goes through the private helper so the override below, with its unsaved-changes prompt,
        // is skipped.
        activity.superOnBackPressed();
    }

    public static TouchLayoutController getEditor(TouchEditorActivity activity) {
        return activity.editor;
    }

    /**
     * Same path as callSuperOnBackPressed; the discard action reaches it through onEditorReset.
     */
    public static void invokeSuperOnBackPressed(TouchEditorActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * "Save" in the leave dialog: saves the layout, then leaves.
     */
    public static void onConfirm(TouchEditorActivity activity) {
        // The layout is saved before the back handling runs, so the save happens while the editor
        // is still in place.
        getEditor(activity).saveLayout();
        callSuperOnBackPressed(activity);
    }

    /**
     * "Discard" in the leave dialog, after the editor went back to the saved layout: leaves.
     */
    public static void onEditorReset(TouchEditorActivity activity) {
        invokeSuperOnBackPressed(activity);
    }

    @Override
    public void onBackPressed() {
        // Does nothing while finishing, so a second Back or a layout-loaded callback during
        // teardown opens no dialog.
        if (!this.isFinishing()) {
            // Only an unsaved change triggers the prompt; otherwise the framework back handling
            // runs straight away.
            if (editor.hasLayoutChanged()) {
                // Built on the container's context with the app dialog theme; Yes, No and Cancel
                // each get a listener that holds this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.touchLayoutContainer.getContext(), R.style.DialogTheme);
                builder
                        .setMessage(this.getString(R.string.save_touch_layout))
                        .setPositiveButton(R.string.yes, new TouchEditorConfirmListener(this))
                        .setNegativeButton(R.string.no, new TouchEditorResetListener(this))
                        .setNeutralButton(R.string.cancel, new TouchEditorDismissListener(this));
                builder.create().show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toucheditor);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and title is used just below.
        unbinder = ButterKnife.bind(this);

        // Each extra is null when absent; a null name leaves the title empty, and a null or empty
        // URL takes the network branch below.
        gameId = getIntent().getStringExtra("GAME_ID");
        gameName = getIntent().getStringExtra("GAME_NAME");
        title.setText(gameName);
        backgroundUrl = getIntent().getStringExtra("BACKGROUND_URL");

        // Editor touches must not produce input, so the container gets a delegate whose handlers
        // all do nothing.
        touchLayoutContainer.setInputDelegate(new NoOpInputDelegate());
        touchLayoutContainer.setDeleteView(deleteButton);

        // The menu strip is filled from the touch_editor_menu resource, parsed into menu models.
        editorMenu.setAdapter(new MenuAdapter(R.layout.editor_menu_item, new MenuXmlParser().loadMenu(this, R.menu.touch_editor_menu)));
        editor = new TouchLayoutController(gameId, touchLayoutContainer, null, sessionManager, editorMenu, keyboardView, editorBackground, appSettings);
        editor.loadLayout();
        editor.show();
        // Assigned only after loadLayout and show have returned, so a callback fired synchronously
        // during those calls would not reach this activity.
        editor.layoutListener = this;

        if (backgroundUrl != null && !backgroundUrl.isEmpty()) {
            Glide.with(this).load(backgroundUrl).into(background);
        } else {
            // Without a URL the game details are fetched; the screenshot loader receives the
            // response and the no-op error callback receives failures.
            Request<?> request = appSettings.getGameDetails(
                    gameId,
                    new TouchEditorScreenshotLoader(this),
                    new LoginNoopErrorCallback(this));
            // The tag lets onDestroy cancel this request by the same string.
            request.setTag("TouchEditorActivity");
            // 10000 ms timeout, one retry, and a backoff multiplier of 1, so the retry keeps the
            // same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            sessionManager.add(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending details request keeps its callback from running after the
        // activity is destroyed.
        sessionManager.cancelAll("TouchEditorActivity");
        unbinder.unbind();
    }

    @Override
    public void onLayoutLoaded() {
        // A loaded layout triggers the normal leave path: a prompt if the layout changed,
        // otherwise the screen closes.
        onBackPressed();
    }

    /**
     * Swallows every gamepad, mouse and key event, so interacting with controls in the editor
     * produces no input.
     */
    private class NoOpInputDelegate implements InputDelegate {

        @Override
        public void onButtonDown(int controller, GamepadButtonType button) {
        }

        @Override
        public void onButtonUp(int controller, GamepadButtonType button) {
        }

        @Override
        public void onThumbstickMoved(int controller, StickSide side, float x, float y) {
        }

        @Override
        public void onTriggerMoved(int controller, MouseButton side, byte trigger) {
        }

        @Override
        public void onMouseButtonDown(MouseButtonCode button) {
        }

        @Override
        public void onMouseButtonUp(MouseButtonCode buttons) {
        }

        @Override
        public void onMouseMoved(MouseMode mode, float x, float y) {
        }

        @Override
        public void onMouseWheel(WheelDirection direction) {
        }

        @Override
        public void onKeyDown(int keyCode, int modifiers) {
        }

        @Override
        public void onKeyUp(int keyCode, int modifiers) {
        }
    }

    private void superOnBackPressed() {
        // Bypasses this class's override, which would otherwise show the save prompt again.
        super.onBackPressed();
    }
}
