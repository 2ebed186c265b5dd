/*
 * Error listener for the empty-ID PATCH sent by unlinkSteamAccount; the local session is already
 * cleared before any failure arrives.
 */
package app.streaming.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;


public class SteamUnlinkErrorCallback implements Response.ErrorListener {

  public SteamUnlinkErrorCallback(SteamAccountManager steamAccountManager) {
  }

  @Override
  public void onErrorResponse(VolleyError error) {
  }
}
