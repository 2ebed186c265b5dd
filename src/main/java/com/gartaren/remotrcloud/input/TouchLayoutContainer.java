/*
 * Hosts on-screen control widgets (buttons, D-pads and joystick widgets) as children of a
 * FrameLayout, each built from a WidgetModel and wired to the shared InputDelegate. Widgets are
 * created one at a time by the add methods, which place them at 0.5, 0.5 with a preset size, or in
 * bulk by loadLayout. getTouchLayout writes them back to models. The locked flag is applied to
 * each new widget and pushed to existing ones by lock and unlock. deleteView and inputDelegate are
 * read when a widget is created, so they need to be set before widgets are added.
 */
package com.gartaren.remotrcloud.input;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PointerIconCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.DPadType;
import com.gartaren.remotrcloud.input.widgets.ButtonWidget;
import com.gartaren.remotrcloud.input.widgets.DpadWidget;
import com.gartaren.remotrcloud.models.WidgetModel;

import app.input.types.ControlType;
import app.ui.widget.DraggableWidget;
import app.ui.widget.JoystickWidget;
import app.ui.widget.Lockable;

import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.List;

public class TouchLayoutContainer extends FrameLayout {

    public final Context context;
    public View deleteView;
    /**
     * Starts as true, so widgets added before any unlock() call start locked.
     */
    public boolean locked = true;
    public InputDelegate inputDelegate;

    public TouchLayoutContainer(Context context) {
        super(context, null, 0);
        this.context = context;
    }

    public TouchLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public TouchLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void addButton(String label, int keyCode, int modifiers) {
        WidgetModel ButtonModel = new WidgetModel();
        ButtonModel.setKeyCode(keyCode);
        ButtonModel.setKeyModifier(modifiers);
        ButtonModel.setLabel(label);

        // New buttons go to 0.5, 0.5 with size 0.3, the same placement addDpad uses.
        ButtonModel.setX(0.5);
        ButtonModel.setY(0.5);
        ButtonModel.setSize(0.3f);

        ButtonWidget Button = new ButtonWidget(getContext(), ButtonModel, inputDelegate);
        addWidget(Button);
    }

    public void addDpad(DPadType type) {
        WidgetModel dpadModel = new WidgetModel();
        // The D-pad type's value is stored in the model's key-code field.
        dpadModel.setKeyCode(type.getValue());

        dpadModel.setX(0.5);
        dpadModel.setY(0.5);
        dpadModel.setSize(0.3f);

        DpadWidget dpad = new DpadWidget(getContext(), dpadModel, inputDelegate);
        addWidget(dpad);
    }

    /**
     * Builds a JoystickWidget at size 0.4, storing the ControlType's value as key code and its
     * short-label string resource as the label.
     */
    public void addLabeledButton(ControlType control) {
        WidgetModel joyModel = new WidgetModel();
        joyModel.setKeyCode(control.value);
        joyModel.setX(0.5);
        joyModel.setY(0.5);
        joyModel.setSize(0.4f);
        joyModel.setLabel(getContext().getString(control.shortLabelId));
        JoystickWidget joystick = new JoystickWidget(getContext(), joyModel, inputDelegate);
        addWidget(joystick);
    }

    public void addWidget(DraggableWidget newWidget) {
        // The delete view is handed over before the widget is attached. A widget added while
        // deleteView is still null receives null.
        newWidget.setDeleteView(deleteView);
        addView(newWidget);

        // Keeps the new widget's lock state in step with the container's current flag.
        if (isLocked()) {
            newWidget.lock();
        } else {
            newWidget.unlock();
        }

        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        newWidget.startAnimation(loadAnimation);

    }

    public void clearWidgets() {
        // Children are collected first and removed afterwards, because removing inside the index
        // loop shifts later children down and skips them. For example, with two widgets, removing
        // index 0 moves the second to index 0 while i moves on to 1. Children that are not
        // DraggableWidget stay in place.
        List<View> itemsToRemove = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DraggableWidget) {
                itemsToRemove.add(getChildAt(i));
            }
        }

        for (View view : itemsToRemove) {
            removeView(view);
        }
    }

    public boolean hasWidgets() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DraggableWidget) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serialises ButtonWidget, JoystickWidget and DpadWidget children, in child order, each into a
     * new WidgetModel. Any other child is skipped, and an empty array is returned when none are
     * present.
     */
    public WidgetModel[] getTouchLayout() {
        ArrayList<WidgetModel> widgets = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ButtonWidget) {
                ButtonWidget ButtonWidget = (ButtonWidget) getChildAt(i);
                WidgetModel widgetModel = new WidgetModel();
                ButtonWidget.writeTo(widgetModel);
                widgets.add(widgetModel);
            } else if (getChildAt(i) instanceof JoystickWidget) {
                JoystickWidget joystickWidget = (JoystickWidget) getChildAt(i);
                WidgetModel joyModel = new WidgetModel();
                joystickWidget.writeTo(joyModel);
                widgets.add(joyModel);
            } else if (getChildAt(i) instanceof DpadWidget) {
                DpadWidget dpadWidget = (DpadWidget) getChildAt(i);
                WidgetModel dpadModel = new WidgetModel();
                dpadWidget.writeTo(dpadModel);
                widgets.add(dpadModel);
            }
        }
        return widgets.toArray(new WidgetModel[widgets.size()]);
    }

    /**
     * INVISIBLE hides the widgets but keeps their space in the layout; only DraggableWidget
     * children change.
     */
    public void hide() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof DraggableWidget) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
        // Locks every Lockable child, not only the DraggableWidget ones.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Lockable) {
                ((Lockable) getChildAt(i)).lock();
            }
        }
    }

    public void setDeleteView(View deleteView) {
        this.deleteView = deleteView;
    }

    public void setInputDelegate(InputDelegate delegate) {
        this.inputDelegate = delegate;
    }

    public void setWidgetsPointerIcon(PointerIconCompat pointerIcon) {
        // Pointer icons exist only from API 24, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= 24) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof DraggableWidget) {
                    ViewCompat.setPointerIcon(view, pointerIcon);
                }
            }
        }
    }

    public void show() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof DraggableWidget) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public void unlock() {
        locked = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Lockable) {
                ((Lockable) getChildAt(i)).unlock();
            }
        }
    }

    /**
     * Replaces all widgets with the ones described by the models. Existing widgets are cleared
     * first, a null array leaves none, and a model whose type string exactly matches none of the
     * three names is skipped. Returns whether any widget ended up in the container.
     */
    public boolean loadLayout(WidgetModel[] widgets) {
        clearWidgets();

        if (null != widgets) {
            for (WidgetModel widget : widgets) {
                if ("ButtonWidget".equals(widget.getType())) {
                    new StringBuilder("Loading button ").append(widget.getX()).append(" ").append(widget.getY()).toString();
                    addWidget(new ButtonWidget(context, widget, inputDelegate));
                } else if ("JoystickWidget".equals(widget.getType())) {
                    JoystickWidget joystickWidget = new JoystickWidget(context, widget, inputDelegate);
                    addWidget(joystickWidget);
                } else if ("DpadWidget".equals(widget.getType())) {
                    DpadWidget dpadWidget = new DpadWidget(context, widget, inputDelegate);
                    addWidget(dpadWidget);
                }
            }
        }
        requestLayout();

        return hasWidgets();
    }
}
