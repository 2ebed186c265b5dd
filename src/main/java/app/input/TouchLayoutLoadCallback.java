/*
 * Handles a successful touch-layout download. It stores a copy as the controller's saved layout,
 * loads it into the container and hides the controls when gamepads are connected.
 */
package app.input;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.ResponseStatus;
import com.gartaren.remotrcloud.models.TouchLayoutResponseModel;
import com.gartaren.remotrcloud.models.WidgetModel;

import java.util.Arrays;

public class TouchLayoutLoadCallback implements Response.Listener<TouchLayoutResponseModel> {
    public final TouchLayoutController controller;


    public TouchLayoutLoadCallback(TouchLayoutController touchLayoutController) {
        this.controller = touchLayoutController;
    }

    @Override
    public void onResponse(TouchLayoutResponseModel obj) {
        TouchLayoutResponseModel touchLayoutResponseModel = (TouchLayoutResponseModel) obj;
        if (touchLayoutResponseModel.getStatus() == ResponseStatus.SUCCESS) {
            WidgetModel[] touchLayout = touchLayoutResponseModel.getTouchLayout();
            // A null layout is treated as empty, so the copy and load below never see null.
            if (touchLayout == null) {
                touchLayout = new WidgetModel[0];
            }
            // A new array with the same elements, kept apart from the array given to the
            // container.
            this.controller.savedLayout = Arrays.copyOf(touchLayout, touchLayout.length);
            this.controller.touchLayoutContainer.loadLayout(touchLayout);
            // Same rule the editor applies on exit: one or more gamepads hide the touch controls.
            if (this.controller.dispatcher != null
                    && this.controller.dispatcher.getGamepadsCount() > 0) {
                this.controller.touchLayoutContainer.hide();
            }
        }
    }
}
