/*
 * Turns pointer-source motion events into mouse calls on inputDelegate: wheel steps, left, right
 * and middle button changes, and movement in relative or absolute mode. Button changes are found
 * by XOR-ing the current button state with the one stored from the previous event. For that reason
 * the handler keeps lastX, lastY and lastButtonState between calls, and it must see events in
 * order. cursor and inputDelegate are not set by the constructor and must be assigned before the
 * first pointer event arrives.
 */
package app.input;

import android.app.Activity;
import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.views.CursorView;
import com.gartaren.remotrcloud.views.ScalableVideoView;

import app.input.types.MouseButtonCode;
import app.input.types.MouseMode;
import app.input.types.WheelDirection;

public class MouseMotionHandler {

    public final ScalableVideoView videoView;

    public CursorView cursor;

    public InputDelegate inputDelegate;

    /**
     * When false, movement is sent as relative deltas; when true, as positions normalised to the
     * video content.
     */
    public boolean absoluteMode;

    public float lastX;
    public float lastY;

    public int lastButtonState;

    public MouseMotionHandler(Activity activity, ScalableVideoView videoView) {
        this.videoView = videoView;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {

        // Accepts any source that has a pointer class bit, or a source that is exactly relative
        // mouse.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0
                && event.getSource() != InputDevice.SOURCE_MOUSE_RELATIVE) {
            return false;
        }

        // The set bits are buttons that changed since the last event; for example, a stored 0x1
        // (primary) and a current 0x3 give 0x2, so only the secondary button is reported, as a
        // press.
        int newButtonState = event.getButtonState() ^ lastButtonState;

        if (event.getActionMasked() == MotionEvent.ACTION_SCROLL && event.getAxisValue(MotionEvent.AXIS_VSCROLL) != 0) {

            float ScrollY = event.getAxisValue(MotionEvent.AXIS_VSCROLL);

            // Only the sign is passed on, so a scroll of any size becomes a single wheel step.
            inputDelegate.onMouseWheel(ScrollY > 0 ? WheelDirection.FORWARD : WheelDirection.BACKWARD);
        }

        if ((newButtonState & MotionEvent.BUTTON_PRIMARY) != 0) {
            if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
                inputDelegate.onMouseButtonDown(MouseButtonCode.LEFT);
            } else {
                inputDelegate.onMouseButtonUp(MouseButtonCode.LEFT);
            }
        }

        if ((newButtonState & MotionEvent.BUTTON_SECONDARY) != 0) {
            if ((event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0) {
                inputDelegate.onMouseButtonDown(MouseButtonCode.RIGHT);
            } else {
                inputDelegate.onMouseButtonUp(MouseButtonCode.RIGHT);
            }
        }

        if ((newButtonState & MotionEvent.BUTTON_TERTIARY) != 0) {
            if ((event.getButtonState() & MotionEvent.BUTTON_TERTIARY) != 0) {
                inputDelegate.onMouseButtonDown(MouseButtonCode.MIDDLE);
            } else {
                inputDelegate.onMouseButtonUp(MouseButtonCode.MIDDLE);
            }
        }

        if (!absoluteMode) {
            // The relative axes exist only from API level 24. On older versions, or when both axes
            // read 0, a relative-mouse source's getX and getY are taken as the deltas.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (event.getAxisValue(MotionEvent.AXIS_RELATIVE_X) != 0 || event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y) != 0)) {
                cursor.setAlpha(0);
                inputDelegate.onMouseMoved(MouseMode.RELATIVE, (int) event.getAxisValue(MotionEvent.AXIS_RELATIVE_X), (int) event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y));
            } else if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
                inputDelegate.onMouseMoved(MouseMode.RELATIVE, (int) event.getX(), (int) event.getY());
                cursor.setAlpha(0);
            }
        } else {

            // Sends movement only when the position changed, so events with only a button change
            // or a scroll do not resend the same point.
            if (lastX != event.getX() || lastY != event.getY()) {

                // Removes the view's translation, then divides by the scaled size and by zoom; for
                // example, x 600, translateLeft 100, scaledWidth 1000 and zoom 1 give 0.5.
                float tX = (event.getX() - videoView.getTranslateLeft()) / videoView.getScaledWidth() / videoView.getZoom();
                float tY = (event.getY() - videoView.getTranslateTop()) / videoView.getScaledHeight() / videoView.getZoom();

                inputDelegate.onMouseMoved(MouseMode.ABSOLUTE, tX, tY);
                cursor.setAlpha(0);
            }
        }

        // Stored for every accepted event, moved or not, because the next event's movement check
        // and button XOR compare against these values.
        lastX = event.getX();
        lastY = event.getY();
        lastButtonState = event.getButtonState();

        return true;
    }

    /**
     * Consumes key events from pointer sources without sending anything; mouse buttons are
     * reported through the button-state tracking in onGenericMotionEvent.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0
                && event.getSource() != InputDevice.SOURCE_MOUSE_RELATIVE) {
            return false;
        }

        // indicates that this is a mouse button
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0
                && event.getSource() != InputDevice.SOURCE_MOUSE_RELATIVE) {
            return false;
        }

        // indicates that this is a mouse button
        return true;
    }
}
