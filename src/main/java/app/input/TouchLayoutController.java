/*
 * Drives the on-screen touch layout editor for one game. It shows the layout container and editor
 * list, opens popup menus for choosing widget modes, and loads and saves the layout with Volley
 * requests built by RequestFactory. Every request carries the "ConnectionActivity" tag, which lets
 * a request queue cancel them together. Results come back through callback objects that receive
 * this controller in their constructors. savedLayout is the baseline that hasLayoutChanged
 * compares against and that reset restores.
 */
package app.input;

import android.animation.ObjectAnimator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.gartaren.remotrcloud.input.TouchLayoutContainer;
import com.gartaren.remotrcloud.models.WidgetModel;
import com.gartaren.remotrcloud.views.CustomKeyboard;
import com.gartaren.remotrcloud.views.HorizontalListView;

import app.network.RequestFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import id.skyegrid.skyegrid.R;

import java.util.Arrays;

public class TouchLayoutController {

    public final String gameId;

    public final TouchLayoutContainer touchLayoutContainer;

    public final GamepadInputController dispatcher;

    public RequestQueue requestSender;

    public boolean visible;

    public VisibilityListener visibilityListener;

    public LayoutListener layoutListener;

    public HorizontalListView list;

    public WidgetModel[] savedLayout;

    public View background;

    public CustomKeyboard keyboardView;

    public RequestFactory requestFactory;

    public TouchLayoutController(
            String gameId,
            TouchLayoutContainer touchLayoutContainer,
            GamepadInputController dispatcher,
            RequestQueue requestSender,
            HorizontalListView list,
            CustomKeyboard keyboardView,
            View background,
            RequestFactory requestFactory) {

        this.gameId = gameId;
        this.touchLayoutContainer = touchLayoutContainer;
        this.dispatcher = dispatcher;
        this.requestSender = requestSender;
        this.list = list;
        this.background = background;
        this.keyboardView = keyboardView;
        this.requestFactory = requestFactory;

        // Clicks on the editor list go to a listener that holds both this controller and the
        // container.
        this.list.setOnItemClickListener(new EditorMenuItemClickListener(this, touchLayoutContainer));
    }

    /**
     * Each menu method inflates a different menu resource anchored at the tapped view and attaches
     * its own click listener; the mouse-button and XInput listeners also receive that view.
     */
    public final void showDpadMenu(View view) {
        PopupMenu dPadMenu = new PopupMenu(view.getContext(), view, 0);
        dPadMenu.getMenuInflater().inflate(R.menu.dpad_select_menu, dPadMenu.getMenu());
        dPadMenu.setOnMenuItemClickListener(new DPadModeMenuListener(this));
        dPadMenu.show();
    }

    public final void showJoystickMenu(View view) {
        PopupMenu dPadMenu = new PopupMenu(view.getContext(), view, 0);
        dPadMenu.getMenuInflater().inflate(R.menu.joystick_select_menu, dPadMenu.getMenu());
        dPadMenu.setOnMenuItemClickListener(new StickModeMenuListener(this));
        dPadMenu.show();
    }

    public final void showMouseButtonMenu(View view) {
        PopupMenu mouseButtonMenu = new PopupMenu(view.getContext(), view, 0);
        mouseButtonMenu.getMenuInflater().inflate(R.menu.mouse_button_select_menu, mouseButtonMenu.getMenu());
        mouseButtonMenu.setOnMenuItemClickListener(new MouseButtonMenuListener(this, view));
        mouseButtonMenu.show();
    }

    public final void showXinputMenu(View view) {
        PopupMenu xinputMenu = new PopupMenu(view.getContext(), view, 0);
        xinputMenu.getMenuInflater().inflate(R.menu.xinput_widget_select_menu, xinputMenu.getMenu());
        xinputMenu.setOnMenuItemClickListener(new XInputMenuItemListener(this, view));
        xinputMenu.show();
    }

    /**
     * The visible flag is set before the listener is told, so the listener reads the new state.
     */
    public void show() {
        visible = true;

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }

        list.show();
        // Fades from the background's current alpha to fully opaque over 300 ms, so calling show()
        // while already opaque causes no visible jump.
        ObjectAnimator.ofFloat(background, "alpha", background.getAlpha(), 1).setDuration(300).start();

        touchLayoutContainer.unlock();
        touchLayoutContainer.show();
    }

    /**
     * A null baseline counts as changed. Otherwise Arrays.equals compares the arrays element by
     * element using WidgetModel.equals.
     */
    public boolean hasLayoutChanged() {
        return savedLayout == null ||
                !Arrays.equals(savedLayout, touchLayoutContainer.getTouchLayout());
    }

    public void loadLayout() {
        // Only enqueues the request; the loaded layout is delivered asynchronously to the callback
        // objects, not returned here.
        Request<?> request = requestFactory.getUserTouchLayout(
                gameId,
                new TouchLayoutLoadCallback(this),
                new ErrorIgnoringListenerForTouchLayout(this));

        request.setTag("ConnectionActivity");
        requestSender.add(request);
    }

    /**
     * Nothing changes until the user answers; any work happens in the button listeners.
     */
    public final void resetToDefaultLayout(){
        AlertDialog.Builder builder = new AlertDialog.Builder(touchLayoutContainer.getContext(), R.style.DialogTheme);
        builder.setMessage(R.string.restore_default_touch_layout)
                .setPositiveButton(R.string.yes, new ConnectionRetryClickListener(this))
                .setNegativeButton(R.string.no,new NoOpDialogClickListener(this));
        builder.create().show();
    }

    public void saveLayout() {
        // The container's layout is read when saveLayout is called, so edits made while the
        // request is pending are not included.
        Request<?> request = requestFactory.updateTouchLayout(
                touchLayoutContainer.getTouchLayout(),
                gameId,
                new SaveResponseLogger(this),
                new ErrorIgnoringListener(this)
        );

        request.setTag("ConnectionActivity");
        requestSender.add(request);
    }

    /**
     * Puts the last loaded or saved layout back into the container, dropping unsaved edits.
     */
    public void reset() {
        // With no baseline yet, the container keeps its current widgets.
        if (savedLayout != null) {
            touchLayoutContainer.loadLayout(savedLayout);
        }
    }

    /**
     * Called from show() with the visibility that was just set.
     */
    public interface VisibilityListener {

        void onVisibilityChanged(boolean visible);
    }

    public interface LayoutListener {

        void onLayoutLoaded();
    }
}
