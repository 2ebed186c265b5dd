package app.input;

import android.content.DialogInterface;

/**
 * Dialog button that refetches the touch layout for the controller's game.
 */
public class ConnectionRetryClickListener implements DialogInterface.OnClickListener {
    public final TouchLayoutController controller;


    public ConnectionRetryClickListener(TouchLayoutController touchLayoutController) {
        this.controller = touchLayoutController;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        d.a.c.q request = this.controller.requestFactory.getTouchLayout(this.controller.gameId, new TouchLayoutRefreshCallback(this), new ErrorIgnoringConnectionListener(this));
        // The tag groups this request with others tagged the same way in the request queue.
        request.mTag = "ConnectionActivity";
        this.controller.requestSender.f(request);
    }
}
