/*
 * Error listener for the player-summaries lookup started in onActivityResult; any Volley failure
 * shows the Steam API error toast on the captured activity, which showApiError skips if that
 * activity is finishing or destroyed.
 */
package app.streaming.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.Activity;


public class SteamLookupErrorCallback implements Response.ErrorListener {

  public SteamLookupErrorCallback(SteamAccountManager steamAccountManager, Activity activity) {
    this.steamAccountManager = steamAccountManager;
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    steamAccountManager.showApiError(activity);
  }

  public final SteamAccountManager steamAccountManager;
  public final Activity activity;

}
