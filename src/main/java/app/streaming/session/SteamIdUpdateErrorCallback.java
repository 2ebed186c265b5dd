package app.streaming.session;

import d.a.c.x;

/**
 * Update failures are ignored; the link was already stored locally.
 */
public class SteamIdUpdateErrorCallback implements d.a.c.t.a_2 {

  public SteamIdUpdateErrorCallback(SteamLookupSuccessCallback steamLookupSuccessCallback) {
  }

  @Override
  public void b(x error) {
  }
}
