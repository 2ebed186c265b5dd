/*
 * Builds a four-direction pad from four child ButtonWidgets whose keys depend on a DPadType, and
 * places them in a diamond around the pad's centre. The type comes from the model's key-code slot,
 * matched against each DPadType value. setDpadType creates and adds the children, and onMeasure
 * sizes and places them before the normal measure pass. lock and unlock pass the locked state on
 * to the children, which send the key presses. When the key code matches no type, no children
 * exist and the widget only measures and locks itself.
 */
package com.gartaren.remotrcloud.input.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.DPadType;
import com.gartaren.remotrcloud.models.WidgetModel;

import app.util.Log;
import app.input.types.MouseButtonCode;
import app.input.types.InputKey;
import app.ui.widget.DraggableWidget;

import id.skyegrid.skyegrid.R;

public class DpadWidget extends DraggableWidget {

    public static final String TAG = "DpadWidget";
    public static final String TYPE = "DpadWidget";

    public ButtonWidget downButton;
    public ButtonWidget leftButton;
    public ButtonWidget rightButton;
    public ButtonWidget upButton;
    /**
     * Null when the model's key code matched no DPadType value; writeTo then leaves the key code
     * unchanged.
     */
    public DPadType dpadType;

    public DpadWidget(Context context, WidgetModel model, InputDelegate inputDelegate) {
        super(context, model, inputDelegate);

        upButton = null;
        rightButton = null;
        downButton = null;
        leftButton = null;

        setBackgroundResource(R.drawable.controls_button);
        String message = "Creating " + model.getKeyCode();

        // Linear search by value, so a saved key code of 1 yields WASD and 7 yields null.
        DPadType dPadType = null;
        for (DPadType type : DPadType.values()) {
            if (type.getValue() == model.getKeyCode()) {
                dPadType = type;
                break;
            }
        }
        // The four fields are already null here, so for an unknown type they stay null, a case
        // that lock, unlock and onMeasure each check for.
        setDpadType(dPadType);
    }

    /**
     * No modifier is set here, so each child gets whatever a new WidgetModel holds by default.
     */
    private WidgetModel createButtonModel(String label, int key) {
        WidgetModel model = new WidgetModel();
        model.setLabel(label);
        model.setKeyCode(key);

        return model;
    }

    public DPadType getDpadType() {
        return dpadType;
    }

    @Override
    public void lock() {
        // The pad's own flag is set first, so it holds even when there are no children to pass the
        // state to.
        locked = true;
        if (upButton == null || downButton == null || leftButton == null || rightButton == null) {
            return;
        }
        // Each child must be locked too, because only a locked ButtonWidget turns touches into
        // press and release.
        upButton.lock();
        downButton.lock();
        leftButton.lock();
        rightButton.lock();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Without all four children there is nothing to lay out, and normal measuring applies.
        if (upButton == null || downButton == null || leftButton == null || rightButton == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The button length is (sqrt 2 - 1), about 0.414, times the width, so a width of 200 gives
        // 82. Only the width sets the size; the height feeds the vertical margins.
        int buttonLength = (int) ((Math.sqrt(2) - 1) * width);

        // Up sits top-centre: with width 200 its left margin is (200 - 82) / 2 = 59 and its top is
        // 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) upButton.getLayoutParams();
        layoutParams.width = buttonLength;
        layoutParams.height = buttonLength;
        layoutParams.leftMargin = (width - buttonLength) / 2;
        layoutParams.topMargin = 0;

        // Right is flush with the right edge at left margin 200 - 82 = 118, and vertically centred
        // (59 when the height is also 200).
        layoutParams = (FrameLayout.LayoutParams) rightButton.getLayoutParams();
        layoutParams.width = buttonLength;
        layoutParams.height = buttonLength;
        layoutParams.leftMargin = (width - (buttonLength));
        layoutParams.topMargin = (height - buttonLength) / 2;

        // Down mirrors up at the bottom edge: left 59, and top 200 - 82 = 118 for a height of 200.
        layoutParams = (FrameLayout.LayoutParams) downButton.getLayoutParams();
        layoutParams.width = buttonLength;
        layoutParams.height = buttonLength;
        layoutParams.leftMargin = (width - buttonLength) / 2;
        layoutParams.topMargin = (height - buttonLength);

        // Left is flush with the left edge and vertically centred like right.
        layoutParams = (FrameLayout.LayoutParams) leftButton.getLayoutParams();
        layoutParams.width = buttonLength;
        layoutParams.height = buttonLength;
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = (height - buttonLength) / 2;

        // The children's params change before super.onMeasure, so this measure pass already uses
        // the new sizes and margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDpadType(DPadType dpadType) {
        // Each branch creates four children in the order up, right, down, left. All of them share
        // this widget's InputDelegate, and each is added as a child view.
        this.dpadType = dpadType;
        if (dpadType == DPadType.ARROWS) {
            upButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_up), context.getResources().getInteger(R.integer.ArrowUp)), inputDelegate);
            addView(upButton);
            rightButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_right), context.getResources().getInteger(R.integer.ArrowRight)), inputDelegate);
            addView(rightButton);
            downButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_down), context.getResources().getInteger(R.integer.ArrowDown)), inputDelegate);
            addView(downButton);
            leftButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_left), context.getResources().getInteger(R.integer.ArrowLeft)), inputDelegate);
            addView(leftButton);
        } else if (dpadType == DPadType.WASD) {
            // Keyboard scan codes for W, D, S and A
            upButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_w), 17), inputDelegate);
            addView(upButton);
            rightButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_d), 32), inputDelegate);
            addView(rightButton);
            downButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_s), 31), inputDelegate);
            addView(downButton);
            leftButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_a), 30), inputDelegate);
            addView(leftButton);
        } else if (dpadType == DPadType.XINPUT_BUTTONS) {
            upButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_xinput_y), InputKey.XINPUT_Y.value), inputDelegate);
            addView(upButton);
            rightButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_xinput_b), InputKey.XINPUT_B.value), inputDelegate);
            addView(rightButton);
            downButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_xinput_a), InputKey.XINPUT_A.value), inputDelegate);
            addView(downButton);
            leftButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_xinput_x), InputKey.XINPUT_X.value), inputDelegate);
            addView(leftButton);
        } else if (dpadType == DPadType.XINPUT_DPAD) {
            upButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_up), InputKey.XINPUT_DPAD_UP.value), inputDelegate);
            addView(upButton);
            rightButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_right), InputKey.XINPUT_DPAD_RIGHT.value), inputDelegate);
            addView(rightButton);
            downButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_down), InputKey.XINPUT_DPAD_DOWN.value), inputDelegate);
            addView(downButton);
            leftButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_arrow_left), InputKey.XINPUT_DPAD_LEFT.value), inputDelegate);
            addView(leftButton);
        } else if (dpadType == DPadType.MOUSE) {
            upButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_mouse_wheel_forward), InputKey.MOUSE_WHEEL_FORWARD.value), inputDelegate);
            addView(upButton);
            rightButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_mouse_right_button), MouseButtonCode.RIGHT.value), inputDelegate);
            addView(rightButton);
            downButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_mouse_left_button), MouseButtonCode.LEFT.value), inputDelegate);
            addView(downButton);
            leftButton = new ButtonWidget(context, createButtonModel(context.getString(R.string.label_mouse_wheel_backward), InputKey.MOUSE_WHEEL_BACKWARD.value), inputDelegate);
            addView(leftButton);
        } else {
            Log.d("Unsupported type: ", this.dpadType);
        }
    }

    @Override
    public void unlock() {
        // Mirrors lock: the flag is cleared even without children, then each child is unlocked so
        // touches go back to DraggableWidget's handling.
        locked = false;
        if (upButton == null || downButton == null || leftButton == null || rightButton == null) {
            return;
        }
        upButton.unlock();
        downButton.unlock();
        leftButton.unlock();
        rightButton.unlock();
    }

    @Override
    public void writeTo(WidgetModel model) {
        super.writeTo(model);
        model.setType("DpadWidget");
        // The DPadType value, when known, is saved in the key-code slot, which the constructor
        // reads back in its lookup.
        if (dpadType != null) {
            model.setKeyCode(dpadType.getValue());
        }
    }
}
