/*
 * Wraps an Android Button as a draggable widget that acts as a key once locked. A touch down calls
 * press on a ButtonHandler and a touch up or cancel calls release. The constructor reads the
 * label, key code and modifier from a WidgetModel and builds the handler from them once. writeTo
 * stores the same three fields back. While the widget is unlocked, touches go to DraggableWidget.
 */
package com.gartaren.remotrcloud.input.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.models.WidgetModel;

import app.input.mapping.ButtonActionFactory;
import d.g.a.h.callbacks.ButtonHandler;
import app.ui.widget.DraggableWidget;

import id.skyegrid.skyegrid.R;

public class ButtonWidget extends DraggableWidget {

    public final Button button;
    public String label;
    /**
     * keyAction is built only in the constructor, from the initial key and modifier. Assigning key
     * or modifier later changes what writeTo saves, but not what a press sends.
     */
    public int key;
    public int modifier;
    public final ButtonHandler keyAction;

    public ButtonWidget(Context context, WidgetModel model, InputDelegate inputDelegate) {
        super(context, model, inputDelegate);

        label = model.getLabel();
        key = model.getKeyCode();
        modifier = model.getKeyModifier();
        keyAction = ButtonActionFactory.create(key, modifier, inputDelegate);

        button = new Button(getContext());
        button.setClickable(false);
        button.setFocusable(false);
        addView(button);

        // addView has just given the button default params, and matching the parent makes the
        // button cover the whole widget.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) button.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

        button.setTextColor(Color.parseColor("#FFFFFF"));
        Typeface type = null;
        // If the thin sans-serif face cannot be created, type stays null and the button keeps its
        // default typeface.
        try {
            type = Typeface.create("sans-serif-thin", Typeface.NORMAL);
        }
        catch (Exception e) {
            type = null;
        }
        if (type != null) {
            button.setTypeface(type);
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        button.setBackgroundResource(R.drawable.controls_button);
        button.setText(label);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLocked()) {
            // While locked, mouse events are returned unhandled so they pass on instead of
            // pressing the key. The source must match exactly.
            if (event.getSource() == InputDevice.SOURCE_MOUSE
                    || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                return false;
            }
            // Only DOWN and UP (or CANCEL) send anything. MOVE and other actions are still
            // consumed, so one press is paired with one release.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // With no InputDelegate the touch is still consumed, but the button shows no
                    // press and nothing is sent.
                    if (inputDelegate != null) {
                        button.setPressed(true);
                        // performClick lets click listeners and accessibility services see the
                        // press.
                        performClick();
                        if (keyAction != null) {
                            keyAction.press();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (inputDelegate != null) {
                        button.setPressed(false);
                        if (keyAction != null) {
                            keyAction.release();
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void writeTo(WidgetModel model) {
        super.writeTo(model);
        model.setType("ButtonWidget");
        model.setKeyCode(key);
        model.setKeyModifier(modifier);
        model.setLabel(label);
    }
}
