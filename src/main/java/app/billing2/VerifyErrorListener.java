/*
 * Maps a failed account info request onto the verification listener's own listener: an HTTP status
 * goes to onError, and an error with no network response goes to onPurchaseStarted. Nothing
 * happens when that listener is null.
 */
package app.billing2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerifyErrorListener implements Response.ErrorListener {
    public final VerifyPurchaseListener verifyListener;

    public VerifyErrorListener(VerifyPurchaseListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != verifyListener.listener) {
            if (error != null && error.networkResponse != null) {
                verifyListener.listener.onError(error.networkResponse.statusCode);
            } else {
                verifyListener.listener.onPurchaseStarted();
            }
        }
    }
}
