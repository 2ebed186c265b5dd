/*
 * Moves the on-screen stick knob under a finger and reports the knob's offset from the widget
 * centre to the widget's StickHandler as two axes. Touches are handled only while the widget is
 * locked, and mouse sources are ignored. Touch positions are clamped to the widget's circle.
 * Lifting or cancelling the touch recentres the knob and reports zero.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class JoystickKnob extends AppCompatTextView {
    public final JoystickWidget widget;

    public JoystickKnob(JoystickWidget widget, Context context) {
        super(context, null, android.R.attr.textViewStyle);

        this.widget = widget;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while unlocked lets JoystickWidget pass the event on to DraggableWidget.
        if (!widget.isLocked())
            return false;

        // Mouse input is not handled by the on-screen stick
        if (event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE)
            return false;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) widget.getLayoutParams();
        // Converts the raw screen touch point into the knob's top-left margin inside the widget,
        // offset by half the knob so the knob centres under the finger. The knob width is used for
        // both axes.
        int cx = (int) event.getRawX() - lp.leftMargin - widget.knob.getWidth() / 2;
        int cy = (int) event.getRawY() - lp.topMargin - widget.knob.getWidth() / 2;

        final FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) widget.knob.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // No break here on purpose: the first touch falls through to MOVE so the knob jumps to
            // the finger at once.
            case MotionEvent.ACTION_DOWN:
                widget.knob.setPressed(true);
                performClick();
            case MotionEvent.ACTION_MOVE:
                p.leftMargin = cx;
                p.topMargin = cy;

                // The widget is treated as a circle centred at (radius, radius); d and angle give
                // the knob centre's distance and direction from there.
                float radius = (float) widget.getHeight() / 2.0f;
                float innerRadius = (float) widget.knob.getWidth() / 2.0f;

                double d = Math.hypot((p.leftMargin + innerRadius) - radius,
                                      (p.topMargin + innerRadius) - radius);

                double angle = Math.atan2((p.topMargin + innerRadius) - radius,
                                          (p.leftMargin + innerRadius) - radius);

                // Keep the knob inside the circle of the widget
                if (d > radius) {
                    // Puts the knob centre on the rim along the same angle. Example: a 200px
                    // widget and a 100px knob give radius 100 and innerRadius 50. A knob centre at
                    // (250, 100) has d = 150 and angle 0, so it is clamped to margins (150, 50),
                    // which report axes (1, 0).
                    p.leftMargin = (int) (radius + radius * Math.cos(angle) - innerRadius);
                    p.topMargin = (int) (radius + radius * Math.sin(angle) - innerRadius);
                }

                // Axes are reported in the range -1..1
                widget.controller.updateAxes((p.leftMargin + innerRadius) / radius - 1.0f,
                        (p.topMargin + innerRadius) / radius - 1.0f);

                widget.knob.requestLayout();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                widget.knob.setPressed(false);
                // Recentres the knob using the widget width for both margins. The axes are then
                // reset to (0, 0) so no deflection is left.
                p.leftMargin = widget.getWidth() / 2 - widget.knob.getWidth() / 2;
                p.topMargin = widget.getWidth() / 2 - widget.knob.getWidth() / 2;
                widget.knob.requestLayout();
                widget.controller.updateAxes(0, 0);
                break;
        }

        // Every event that gets past the early returns is consumed.
        return true;
    }
}
