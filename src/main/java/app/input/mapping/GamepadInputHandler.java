/*
 * Routes hardware gamepad events to the bindings currently stored in its public fields. Buttons
 * are looked up in buttonBindings and pressed or released, stick motion goes to the left or right
 * StickHandler, and trigger bytes go to the left or right ValueListener. Events with no binding
 * are dropped. The controller id is never read, so every controller drives the same bindings.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.HardwareGamepadDelegate;
import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.models.GamepadMappingModel;

import app.input.types.MouseButton;
import app.input.types.StickSide;
import d.g.a.h.callbacks.ButtonHandler;
import d.g.a.h.callbacks.ValueListener;

import java.util.HashMap;

public class GamepadInputHandler implements HardwareGamepadDelegate {

    public StickHandler leftStick, rightStick;

    public ValueListener leftTrigger, rightTrigger;

    /**
     * Keyed by button type. A button with no entry is ignored on both down and up.
     */
    public HashMap<GamepadButtonType, ButtonHandler> buttonBindings = new HashMap<>();

    public final InputDelegate inputDelegate;

    public GamepadMappingModel mapping;

    public GamepadInputHandler(InputDelegate delegate) {
        inputDelegate = delegate;
    }

    @Override
    public void onButtonDown(int controllerId, GamepadButtonType button) {
        ButtonHandler action = buttonBindings.get(button);
        if (action != null)
            action.press();
    }

    @Override
    public void onButtonUp(int controllerId, GamepadButtonType button) {
        ButtonHandler action = buttonBindings.get(button);
        if (action != null)
            action.release();
    }

    @Override
    public void onThumbstickMoved(int controllerId, StickSide side, float x, float y) {
        if (StickSide.LEFT == side && leftStick != null) {
            leftStick.updateAxes(x, y);
        } else if (StickSide.RIGHT == side && rightStick != null) {
            rightStick.updateAxes(x, y);
        }
    }

    @Override
    public void onTriggerMoved(int controllerId, MouseButton side, byte value) {
        // Triggers are told apart by MouseButton LEFT or RIGHT; any other side is ignored.
        if (MouseButton.LEFT == side && leftTrigger != null) {
            leftTrigger.accept(value);
        } else if (MouseButton.RIGHT == side && rightTrigger != null) {
            rightTrigger.accept(value);
        }
    }
}
