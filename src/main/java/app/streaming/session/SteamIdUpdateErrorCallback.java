/*
 * Error listener passed with the Steam ID PATCH that SteamLookupSuccessCallback queues after a
 * link; the callback reference is not stored.
 */
package app.streaming.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;


public class SteamIdUpdateErrorCallback implements Response.ErrorListener {

  public SteamIdUpdateErrorCallback(SteamLookupSuccessCallback steamLookupSuccessCallback) {
  }

  @Override
  public void onErrorResponse(VolleyError error) {
  }
}
