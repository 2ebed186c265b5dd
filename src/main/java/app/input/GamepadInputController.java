/*
 * Routes local input to the streaming handlers. The controller builds a keyboard handler, a mouse
 * handler and a hardware gamepad adapter, and serves as the Android input-device listener. Generic
 * motion events go to the mouse handler first, and reach the gamepad adapter only when the mouse
 * handler declines them. Device add and remove notifications update the gamepad adapter before
 * they are passed on to the optional deviceListener. applyGamepadMapping fills the button, stick
 * and trigger bindings of inputHandler, so inputHandler must be assigned before that call, because
 * the constructor leaves it null.
 */
package app.input;

import android.app.Activity;
import android.content.Context;
import android.hardware.input.InputManager;
import android.view.MotionEvent;

import app.input.mapping.ButtonActionFactory;
import app.input.mapping.ButtonBindingFactory;
import app.input.mapping.GamepadInputHandler;
import app.input.mapping.StickFactory;

import com.gartaren.remotrcloud.input.HardwareGamepadAdapter;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.views.ScalableVideoView;

public class GamepadInputController implements InputManager.InputDeviceListener {

    /**
     * Sees every generic motion event first; see onGenericMotionEvent.
     */
    public final MouseMotionHandler mouseHandler;

    public HardwareGamepadAdapter gamepads;

    /**
     * Optional second listener that gets the same device notifications after the gamepad adapter
     * has been updated; null means none.
     */
    public InputManager.InputDeviceListener deviceListener;

    /**
     * Not set by the constructor, yet applyGamepadMapping dereferences it even for a null mapping,
     * so it has to be assigned beforehand.
     */
    public GamepadInputHandler inputHandler;

    public InputManager inputManager;

    public KeyEventHandler keyHandler;

    public GamepadInputController(Activity activity, ScalableVideoView videoView) {
        // The input manager is only looked up here; this constructor does not register the
        // controller with it as a device listener.
        inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);

        gamepads = new HardwareGamepadAdapter();
        keyHandler = new KeyEventHandler();

        mouseHandler = new MouseMotionHandler(activity, videoView);
    }

    /**
     * With a non-null mapping, each face button, shoulder, d-pad direction, start, back and thumb
     * click gets a freshly built action, replacing any earlier entry for that button. A null
     * mapping leaves the existing bindings in place.
     */
    public void applyGamepadMapping(GamepadMappingModel mapping) {
        if (mapping != null) {
            inputHandler.buttonBindings.put(GamepadButtonType.A, ButtonActionFactory.create(mapping.getA(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.B, ButtonActionFactory.create(mapping.getB(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.X, ButtonActionFactory.create(mapping.getX(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.Y, ButtonActionFactory.create(mapping.getY(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.LEFT_SHOULDER,
                    ButtonActionFactory.create(mapping.getLeftShoulder(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.RIGHT_SHOULDER,
                    ButtonActionFactory.create(mapping.getRightShoulder(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_DOWN,
                    ButtonActionFactory.create(mapping.getDpadDown(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_LEFT,
                    ButtonActionFactory.create(mapping.getDpadLeft(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_RIGHT,
                    ButtonActionFactory.create(mapping.getDpadRight(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_UP,
                    ButtonActionFactory.create(mapping.getDpadUp(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.START,
                    ButtonActionFactory.create(mapping.getStart(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.BACK,
                    ButtonActionFactory.create(mapping.getBack(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.LEFT_THUMB,
                    ButtonActionFactory.create(mapping.getLeftThumb(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.RIGHT_THUMB,
                    ButtonActionFactory.create(mapping.getRightThumb(), 0, inputHandler.inputDelegate));
            // Sticks and triggers are separate fields rather than map entries, so they are
            // replaced by assignment, each built from the same 0 argument and delegate as the
            // buttons.
            inputHandler.leftStick = StickFactory.create(0, mapping.getLeftStick(), inputHandler.inputDelegate);
            inputHandler.rightStick = StickFactory.create(0, mapping.getRightStick(), inputHandler.inputDelegate);
            inputHandler.leftTrigger = ButtonBindingFactory.create(mapping.getLeftTrigger(), 0, inputHandler.inputDelegate);
            inputHandler.rightTrigger = ButtonBindingFactory.create(mapping.getRightTrigger(), 0, inputHandler.inputDelegate);
        }
        // Runs for a null mapping too, so inputHandler.mapping always holds the argument of the
        // latest call, even when the bindings were kept.
        inputHandler.mapping = mapping;
    }

    public int getGamepadsCount() {
        return gamepads.getGamepadsCount();
    }

    /**
     * Short-circuit OR: when the mouse handler consumes the event, the gamepad adapter never sees
     * it; the result is true if either one consumed it.
     */
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return mouseHandler.onGenericMotionEvent(motionEvent) || gamepads.onGenericMotionEvent(motionEvent);
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        // Called only for its effect on the adapter; the returned gamepad is discarded.
        gamepads.getGamepadForId(deviceId);

        if (deviceListener != null) {
            deviceListener.onInputDeviceAdded(deviceId);
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {

        if (deviceListener != null) {
            deviceListener.onInputDeviceChanged(deviceId);
        }
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        // The adapter changes before deviceListener runs, so the listener observes the adapter's
        // state after the removal.
        gamepads.removeGamepadForId(deviceId);

        if (deviceListener != null) {
            deviceListener.onInputDeviceRemoved(deviceId);
        }
    }
}
