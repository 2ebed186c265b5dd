/*
 * Handles a successful reload triggered from the retry dialog and passes the layout straight into
 * the container.
 */
package app.input;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.ResponseStatus;
import com.gartaren.remotrcloud.models.TouchLayoutResponseModel;

public class TouchLayoutRefreshCallback implements Response.Listener<TouchLayoutResponseModel> {
    public final ConnectionRetryClickListener retryListener;


    public TouchLayoutRefreshCallback(ConnectionRetryClickListener connectionRetryClickListener) {
        this.retryListener = connectionRetryClickListener;
    }

    @Override
    public void onResponse(TouchLayoutResponseModel obj) {
        TouchLayoutResponseModel touchLayoutResponseModel = (TouchLayoutResponseModel) obj;
        if (touchLayoutResponseModel.getStatus() == ResponseStatus.SUCCESS) {
            // Unlike the first load, a null layout is passed on unchanged and the controller's
            // saved layout is left as it was.
            this.retryListener.controller.touchLayoutContainer.loadLayout(touchLayoutResponseModel.getTouchLayout());
        }
    }
}
