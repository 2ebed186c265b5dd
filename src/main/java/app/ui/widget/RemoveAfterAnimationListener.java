package app.ui.widget;

import android.view.animation.Animation;

/**
 * Removes a DraggableWidget from its parent once an animation on it ends; repeat and start events
 * are ignored.
 */
public class RemoveAfterAnimationListener implements Animation.AnimationListener {
    public final DraggableWidget widget;

    public RemoveAfterAnimationListener(DraggableWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Removal is posted rather than done inline, so the hierarchy is not changed inside the
        // animation callback.
        widget.post(new RemoveKnobTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
