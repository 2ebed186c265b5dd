package app.ui.widget;

import android.widget.FrameLayout;

/**
 * Removes the widget from its FrameLayout parent when run, typically after being posted on
 * animation end.
 */
public class RemoveKnobTask implements Runnable {
    public final RemoveAfterAnimationListener listener;

    public RemoveKnobTask(RemoveAfterAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FrameLayout parent = (FrameLayout) listener.widget.getParent();

        // A null parent means the widget is already detached, so running again does nothing.
        if (parent != null)
            parent.removeView(listener.widget);
    }
}
