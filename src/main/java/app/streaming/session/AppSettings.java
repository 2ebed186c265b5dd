/*
 * Injectable settings object built from a Context and an AccountManager; construction reads the
 * default shared preferences and creates a Gson, keeping neither.
 */
package app.streaming.session;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import javax.inject.Inject;

import app.account.AccountManager;

public class AppSettings {
  @Inject
  public AppSettings(Context context, AccountManager session) {
    PreferenceManager.getDefaultSharedPreferences(context);
    new Gson();
  }
}
