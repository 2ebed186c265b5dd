package app.input;

import android.app.Activity;
import android.content.Context;
import android.hardware.input.InputManager;
import android.view.MotionEvent;

import app.input.mapping.ButtonBindingFactory;
import app.input.mapping.GamepadInputHandler;

import com.gartaren.remotrcloud.input.HardwareGamepadAdapter;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.views.ScalableVideoView;

/**
 * Routes device, motion and key input to the gamepad adapter, mouse handler and key handler. It
 * also forwards device changes to an optional listener.
 */
public class GamepadInputController implements InputManager.InputDeviceListener {

    public final MouseMotionHandler mouseHandler;

    public HardwareGamepadAdapter gamepads;

    public InputManager.InputDeviceListener deviceListener;

    public GamepadInputHandler inputHandler;

    public InputManager inputManager;

    public KeyEventHandler keyHandler;

    public GamepadInputController(Activity activity, ScalableVideoView videoView) {
        inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);

        gamepads = new HardwareGamepadAdapter();
        keyHandler = new KeyEventHandler();

        mouseHandler = new MouseMotionHandler(activity, videoView);
    }

    /**
     * A null mapping skips all bindings but is still stored below. inputHandler must be set before
     * this is called, or it throws.
     */
    public void applyGamepadMapping(GamepadMappingModel mapping) {
        if (mapping != null) {
            inputHandler.buttonBindings.put(GamepadButtonType.A, a.b.b.a.a.a_2.a(mapping.getA(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.B, a.b.b.a.a.a_2.a(mapping.getB(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.X, a.b.b.a.a.a_2.a(mapping.getX(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.Y, a.b.b.a.a.a_2.a(mapping.getY(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.LEFT_SHOULDER,
                    a.b.b.a.a.a_2.a(mapping.getLeftShoulder(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.RIGHT_SHOULDER,
                    a.b.b.a.a.a_2.a(mapping.getRightShoulder(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_DOWN,
                    a.b.b.a.a.a_2.a(mapping.getDpadDown(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_LEFT,
                    a.b.b.a.a.a_2.a(mapping.getDpadLeft(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_RIGHT,
                    a.b.b.a.a.a_2.a(mapping.getDpadRight(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.DPAD_UP,
                    a.b.b.a.a.a_2.a(mapping.getDpadUp(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.START,
                    a.b.b.a.a.a_2.a(mapping.getStart(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.BACK,
                    a.b.b.a.a.a_2.a(mapping.getBack(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.LEFT_THUMB,
                    a.b.b.a.a.a_2.a(mapping.getLeftThumb(), 0, inputHandler.inputDelegate));
            inputHandler.buttonBindings.put(GamepadButtonType.RIGHT_THUMB,
                    a.b.b.a.a.a_2.a(mapping.getRightThumb(), 0, inputHandler.inputDelegate));
            // The sticks pass their mapping value as the second argument, unlike the buttons and
            // triggers, which pass it first.
            inputHandler.leftStick = a.b.b.a.a.a_2.a(0, mapping.getLeftStick(), inputHandler.inputDelegate);
            inputHandler.rightStick = a.b.b.a.a.a_2.a(0, mapping.getRightStick(), inputHandler.inputDelegate);
            inputHandler.leftTrigger = ButtonBindingFactory.create(mapping.getLeftTrigger(), 0, inputHandler.inputDelegate);
            inputHandler.rightTrigger = ButtonBindingFactory.create(mapping.getRightTrigger(), 0, inputHandler.inputDelegate);
        }
        inputHandler.mapping = mapping;
    }

    public int getGamepadsCount() {
        return gamepads.getGamepadsCount();
    }

    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // The mouse is checked first. Because of the short-circuit, the gamepads never see events
        // the mouse handler consumed.
        return mouseHandler.onGenericMotionEvent(motionEvent) || gamepads.onGenericMotionEvent(motionEvent);
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        // Looked up only for its side effect, so the adapter registers the device as soon as it is
        // added.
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
        gamepads.removeGamepadForId(deviceId);

        if (deviceListener != null) {
            deviceListener.onInputDeviceRemoved(deviceId);
        }
    }
}
