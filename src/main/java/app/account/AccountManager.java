/*
 * Keeps the login, referral code and subscription details in the app's default shared preferences,
 * where any component can read what the last write applied. Writers chain their edits and finish
 * with apply(), so the in-memory values change at once and the disk write happens in the
 * background. A login through storeCredentials followed by setAccountInfo fills every key the
 * getters read, and storeCredentials with a null token clears them again.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gartaren.remotrcloud.models.AccountInfoResponseModel;

/**
 * The signed-in account and its subscription state, kept in the default shared preferences so it
 * survives restarts. One instance serves the whole app (see AccountManagerFactory).
 */
public class AccountManager {
    /**
     * The type string is the value setAccountType and setAccountInfo store under account_type.
     */
    public enum AccountType {
        TRIAL("trial"), PAID("paid");

        public final String type;

        AccountType(String type) {
            this.type = type;
        }
    }

    /**
     * Stays null until init runs; every accessor except getAuthToken and isLoggedIn dereferences
     * it and would throw before then.
     */
    public SharedPreferences preferences;
    public String refCode = "";
    /** A streaming machine's address to connect to directly; empty means the normal server flow. */
    public String debugIp = "";

    /** Loads the stored account; calling it again only reloads the same preferences. */
    public void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // refCode is copied only here, so a later change to ref_code in the preferences is not
        // seen until init runs again.
        refCode = preferences.getString("ref_code", "");
    }

    /** The session token, or "" when nobody is logged in; never null. */
    public String getAuthToken() {
        return preferences == null ? "" : preferences.getString("token", "");
    }

    public boolean isLoggedIn() {
        return !getAuthToken().isEmpty();
    }

    public boolean isExpired() {
        return preferences.getBoolean("is_expired", false);
    }

    public boolean hasSteamAccount() {
        return !getSteamId().isEmpty();
    }

    public String getSteamId() {
        return preferences.getString("steam_id", "");
    }

    /** An empty id unlinks the Steam account. */
    public void setSteamId(String steamId) {
        // Null is stored as empty, so after unlinking getSteamId returns empty and hasSteamAccount
        // returns false.
        preferences.edit().putString("steam_id", steamId == null ? "" : steamId).apply();
    }

    public void setSteamPersona(String persona) {
        preferences.edit().putString("steam_persona", persona).apply();
    }

    /** Stores the token and e-mail of a login; (null, null) logs out and forgets the account. */
    public void storeCredentials(String token, String email) {
        SharedPreferences.Editor editor = preferences.edit().putString("token", token == null ? "" : token)
                .putString("email", email == null ? "" : email);
        // Only a logout clears these keys; a login with a token keeps the previous account's
        // subscription keys until setAccountInfo overwrites them.
        if (token == null) {
            editor.remove("account_type").remove("time_left").remove("is_expired").remove("expire_date")
                    .remove("steam_id").remove("steam_persona").remove("subscribed_via");
        }
        editor.apply();
    }

    /** Stores what the server says of the account: type, time left, expiry, Steam link and how it is paid. */
    public void setAccountInfo(AccountInfoResponseModel info) {
        // info.getAccountType() must not be null; a missing expiry date is stored as 0 and a
        // missing Steam id as empty, which unlinks the account.
        preferences.edit().putString("account_type", info.getAccountType().type)
                .putInt("time_left", info.getTimeLeft())
                .putBoolean("is_expired", info.isExpired())
                .putLong("expire_date", info.getExpireDate() == null ? 0 : info.getExpireDate().getTime())
                .putString("steam_id", info.getSteamId() == null ? "" : info.getSteamId())
                .putString("subscribed_via", info.getSubscribedVia())
                .apply();
    }

    public void setAccountType(AccountType type) {
        preferences.edit().putString("account_type", type.type).apply();
    }

    public void setTrialTimeLeft(int timeLeft) {
        preferences.edit().putInt("time_left", timeLeft).apply();
    }
}
