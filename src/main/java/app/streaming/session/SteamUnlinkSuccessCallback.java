package app.streaming.session;

import com.gartaren.remotrcloud.models.DefaultResponseModel;

/**
 * Response handler for the unlink request; the status check has no effect on state.
 */
public class SteamUnlinkSuccessCallback implements d.a.c.t.b_2 {

  public SteamUnlinkSuccessCallback(SteamAccountManager steamAccountManager) {
  }

  @Override
  public void n(Object result) {
    DefaultResponseModel response = (DefaultResponseModel) result;
    if (response != null) {
      "success".equals(response.getStatus());
    }
  }
}
