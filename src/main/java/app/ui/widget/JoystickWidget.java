/*
 * An on-screen joystick made of a square widget and a child knob half its size. The control type
 * comes from the model's key code and selects a StickHandler through StickFactory. JoystickKnob
 * turns touches into axis updates on that handler. writeTo stores the type value back as the key
 * code, so the widget can be rebuilt from its model.
 */
package app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.models.WidgetModel;

import app.input.mapping.StickHandler;
import app.input.types.ControlType;
import app.input.mapping.StickFactory;

import id.skyegrid.skyegrid.R;

public class JoystickWidget extends DraggableWidget {
    public TextView knob = null;
    public final ControlType type;
    public StickHandler controller;
    public String label;

    public JoystickWidget(Context context, WidgetModel model, InputDelegate delegate) {
        super(context, model, delegate);

        // Null if the key code matches no ControlType.
        type = ControlType.fromValue(model.getKeyCode());

        controller = StickFactory.create(0, type, delegate);

        setBackgroundResource(R.drawable.controls_button);
        // The knob holds a reference to this widget to read its layout, lock state and controller.
        knob = new JoystickKnob(this, getContext());
        knob.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        knob.setGravity(Gravity.CENTER);

        if (model.getLabel() != null) {
            this.label = model.getLabel();

            this.knob.setText(label);
        }

        knob.setBackgroundResource(R.drawable.controls_button);

        // The knob is not clickable on its own; its touches arrive through this widget's
        // onTouchEvent.
        knob.setClickable(false);

        addView(knob);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reports a centred stick each time the view is attached, so no earlier deflection carries
        // over.
        controller.updateAxes(0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) knob.getLayoutParams();
        // The knob size is set before super.onMeasure so the child is measured at half the widget.
        lp.width = width / 2;
        lp.height = height / 2;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) knob.getLayoutParams();
        // A quarter margin centres the half-size knob, for example a 50px margin for a 100px knob
        // in 200px.
        lp.leftMargin = w / 4;
        lp.topMargin = h / 4;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The knob gets the event first; if it declines, DraggableWidget handles it.
        return knob.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void writeTo(WidgetModel model) {
        super.writeTo(model);

        model.setType("JoystickWidget");
        model.setLabel(label);
        // The constructor reads this key code through ControlType.fromValue.
        model.setKeyCode(type.value);
    }
}
