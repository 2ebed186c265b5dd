package app.streaming.session;

import android.app.Activity;

import d.a.c.x;

/**
 * Reports a failed profile lookup to the user; nothing is stored.
 */
public class SteamLookupErrorCallback implements d.a.c.t.a_2 {

  public SteamLookupErrorCallback(SteamAccountManager steamAccountManager, Activity activity) {
    this.steamAccountManager = steamAccountManager;
    this.activity = activity;
  }

  @Override
  public void b(x error) {
    // The toast is shown only while the activity is still alive.
    steamAccountManager.showApiError(activity);
  }

  public final SteamAccountManager steamAccountManager;
  public final Activity activity;

}
