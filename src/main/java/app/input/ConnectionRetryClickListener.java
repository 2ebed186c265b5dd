/*
 * Opens a dialog-driven retry of the touch-layout download: clicking the dialog button builds a
 * request for the controller's current gameId, tags it and queues it on the controller's request
 * sender, with the refresh and error listeners below.
 */
package app.input;

import android.content.DialogInterface;

import com.android.volley.Request;

public class ConnectionRetryClickListener implements DialogInterface.OnClickListener {
    public final TouchLayoutController controller;


    public ConnectionRetryClickListener(TouchLayoutController touchLayoutController) {
        this.controller = touchLayoutController;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Request<?> request = this.controller.requestFactory.getGameTouchLayout(this.controller.gameId, new TouchLayoutRefreshCallback(this), new ErrorIgnoringConnectionListener(this));
        // The tag lets every request queued under the same tag be cancelled together through the
        // queue's cancel-by-tag call.
        request.setTag("ConnectionActivity");
        this.controller.requestSender.add(request);
    }
}
