/*
 * Success listener for the empty-ID PATCH from unlinkSteamAccount; the manager reference is not
 * stored, and the local ID was cleared before sending.
 */
package app.streaming.session;

import com.android.volley.Response;

import com.gartaren.remotrcloud.models.DefaultResponseModel;

public class SteamUnlinkSuccessCallback implements Response.Listener<DefaultResponseModel> {

  public SteamUnlinkSuccessCallback(SteamAccountManager steamAccountManager) {
  }

  @Override
  public void onResponse(DefaultResponseModel response) {
    if (response != null) {
      "success".equals(response.getStatus());
    }
  }
}
