package app.input.mapping;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseButtonCode;

import java.util.Timer;

/**
 * Moves the mouse at a steady rate while the stick is deflected; the MOUSE_PLUS types also hold a
 * button.
 */
public class MouseStickHandler extends StickHandler {

    public static enum MouseType {
        MOUSE, MOUSE_PLUS_LEFT, MOUSE_PLUS_MIDDLE, MOUSE_PLUS_RIGHT
    }

    public View view;

    /**
     * These fields are volatile because they are written by updateAxes and read by the runnable
     * posted to the main thread.
     */
    public volatile float stickX, stickY;

    public MouseButtonCode mouseButton = null;

    public final MouseType type;

    public volatile float lastStickX, lastStickY;

    public Timer moveTimer = null;

    public final Handler handler;

    public final Runnable moveRunnable = new MouseMoveRunnable(this);

    public MouseStickHandler(int id, MouseType type, InputDelegate delegate) {
        super(id, delegate);

        this.type = type;

        switch (type) {
            case MOUSE_PLUS_LEFT:
                mouseButton = MouseButtonCode.LEFT;
                break;
            case MOUSE_PLUS_MIDDLE:
                mouseButton = MouseButtonCode.MIDDLE;
                break;
            case MOUSE_PLUS_RIGHT:
                mouseButton = MouseButtonCode.RIGHT;
                break;
        }

        // The handler is bound to the main looper, so moveRunnable always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void updateAxes(float x, float y) {
        stickX = x;
        stickY = y;

        // While the stick is deflected, move the mouse every 16 ms on the main thread
        if ((stickX != 0.0f || stickY != 0.0f) && moveTimer == null) {
            moveTimer = new Timer();
            moveTimer.scheduleAtFixedRate(new MouseMoveTask(this), 0, 16);
        }

        // On the way back to exactly zero the timer stops. One final step is posted so that it
        // sees zero and releases the button.
        if (moveTimer != null && stickX == 0.0f && stickY == 0.0f) {
            moveTimer.cancel();
            moveTimer = null;
            handler.post(moveRunnable);
        }
    }

}
