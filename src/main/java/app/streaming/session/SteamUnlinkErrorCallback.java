package app.streaming.session;

import d.a.c.x;

/**
 * Unlink failures are ignored; local state was already cleared before sending.
 */
public class SteamUnlinkErrorCallback implements d.a.c.t.a_2 {

  public SteamUnlinkErrorCallback(SteamAccountManager steamAccountManager) {
  }

  @Override
  public void b(x error) {
  }
}
