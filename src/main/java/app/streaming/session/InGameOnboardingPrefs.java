/*
 * Records in the default shared preferences whether in-game onboarding has been seen, with one
 * flag per auth token. Also builds the intents that open the onboarding and popup activities.
 */
package app.streaming.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gartaren.remotrcloud.activities.OnboardingActivity;
import com.gartaren.remotrcloud.activities.PopupActivity;

import app.account.AccountManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InGameOnboardingPrefs {
    public AccountManager appInfo;
    public SharedPreferences prefs;

    @Inject
    public InGameOnboardingPrefs(Context context, AccountManager appInfo) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.appInfo = appInfo;
    }

    public boolean hasSeenOnboarding() {
        // The key includes the current auth token, so a new token starts unseen; a null token
        // becomes the text null in the key.
        return this.prefs.getBoolean("INGAMEONBOARDING_SEEN_" + this.appInfo.getAuthToken(), false);
    }

    public void markOnboardingSeen() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // hasSeenOnboarding returns true right after this call.
        this.prefs.edit().putBoolean("INGAMEONBOARDING_SEEN_" + this.appInfo.getAuthToken(), true).apply();
    }

    public Intent getOnboardingIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    public Intent getPopupIntent(Context context) {
        return new Intent(context, PopupActivity.class);
    }
}
