/*
 * Success listener for the Steam ID PATCH queued by SteamLookupSuccessCallback; the link is
 * already stored locally before this response arrives.
 */
package app.streaming.session;

import com.android.volley.Response;

import com.gartaren.remotrcloud.models.DefaultResponseModel;

public class SteamIdUpdateSuccessCallback implements Response.Listener<DefaultResponseModel> {

  public SteamIdUpdateSuccessCallback(SteamLookupSuccessCallback steamLookupSuccessCallback) {
  }

  @Override
  public void onResponse(DefaultResponseModel response) {
    if (response != null) {
      "success".equals(response.getStatus());
    }
  }
}
