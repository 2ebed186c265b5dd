package app.streaming.session;

import com.gartaren.remotrcloud.models.DefaultResponseModel;

/**
 * Response handler for the Steam ID update; the status check has no effect on state.
 */
public class SteamIdUpdateSuccessCallback implements d.a.c.t.b_2 {

  public SteamIdUpdateSuccessCallback(SteamLookupSuccessCallback steamLookupSuccessCallback) {
  }

  @Override
  public void n(Object result) {
    DefaultResponseModel response = (DefaultResponseModel) result;
    if (response != null) {
      "success".equals(response.getStatus());
    }
  }
}
