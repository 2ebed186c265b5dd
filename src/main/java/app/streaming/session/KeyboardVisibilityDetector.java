/*
 * Watches layout passes of an activity's content view to guess whether the soft keyboard is shown,
 * and tells a listener each time that guess changes. To decide, it compares the root view's height
 * with the visible window frame, measured in density-independent units.
 */
package app.streaming.session;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    public static HashMap<KeyboardListener, KeyboardVisibilityDetector> instances = new HashMap<>();
    public View contentView;
    /**
     * Pixels per dp from the display metrics, used to turn the hidden height into dp.
     */
    public float density = 1.0f;
    /**
     * Null until the first report, so the first layout pass always notifies.
     */
    public Boolean lastVisible = null;
    public KeyboardListener mCallback;

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean z);
    }

    public KeyboardVisibilityDetector(Activity activity, KeyboardListener callback) {
        this.mCallback = callback;
        this.contentView = ((ViewGroup) activity.findViewById(16908290)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static void unregister(KeyboardListener callback) {
        if (instances.containsKey(callback)) {
            KeyboardVisibilityDetector instance = instances.get(callback);
            // The callback is cleared as well as the layout listener removed, so this detector
            // reports nothing afterwards.
            instance.mCallback = null;
            instance.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(instance);
            instances.remove(callback);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        boolean newVisible = false;
        // More than 200dp of the root view hidden means the keyboard is shown
        if (((float) (this.contentView.getRootView().getHeight() - (r.bottom - r.top))) / this.density > 200.0f) {
            newVisible = true;
        }
        if (this.mCallback != null && (this.lastVisible == null || newVisible != this.lastVisible.booleanValue())) {
            this.lastVisible = Boolean.valueOf(newVisible);
            this.mCallback.onKeyboardVisibilityChanged(newVisible);
        }
    }
}
