/*
 * On any Volley failure, the register screen stops showing loading and reports ERROR_UNKNOWN,
 * since the error itself is not examined.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.RegisterActivity;
import com.gartaren.remotrcloud.models.RegisterResponseModel;

public class RegisterErrorCallback implements Response.ErrorListener {
    public final RegisterActivity owner;

    public RegisterErrorCallback(RegisterActivity registerActivity) {
        this.owner = registerActivity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Loading is cleared first, so the form is usable again whatever the report then does.
        this.owner.setLoading(false);
        RegisterActivity.reportRegisterReason(this.owner, RegisterResponseModel.Reason.ERROR_UNKNOWN);
    }
}
