/*
 * Dagger member injector that fills six fields of an onboarding activity from the providers given
 * to its constructor. Each injectMembers call takes one get() from every provider, so whether
 * instances are shared depends on how those providers are scoped. Provider field names differ from
 * the activity fields they fill, and the pairing follows the declared types: the RequestQueue
 * provider feeds sessionManager, and the RequestFactory provider feeds appSettings.
 */
package app.ui.listeners;

import dagger.MembersInjector;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.activities.OnboardingActivity;

import app.games.GamesCallbacks;
import app.input.KeyRepeatHandler;
import app.network.RequestFactory;
import app.streaming.session.InGameOnboardingPrefs;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector {
    public final Provider<Gson> gsonProvider;
    public final Provider<KeyRepeatHandler> keyRepeatHandlerProvider;
    public final Provider<RequestQueue> sessionProvider;
    public final Provider<RequestFactory> profileProvider;
    public final Provider<GamesCallbacks> settingsProvider;
    public final Provider <InGameOnboardingPrefs> analyticsProvider;

    public OnboardingActivity_MembersInjector(Provider<Gson> gsonProvider, Provider<KeyRepeatHandler> keyRepeatHandlerProvider, Provider<RequestQueue> sessionProvider, Provider<RequestFactory> profileProvider, Provider<GamesCallbacks> settingsProvider, Provider<InGameOnboardingPrefs> analyticsProvider) {
        this.gsonProvider = gsonProvider;
        this.keyRepeatHandlerProvider = keyRepeatHandlerProvider;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(Object o) {
        // The cast comes before the null check. A null argument passes the cast and then hits the
        // explicit NullPointerException, while an object of another type throws
        // ClassCastException.
        OnboardingActivity activity = (OnboardingActivity) o;
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in provider order, with one get() per provider per injection.
        activity.gson = gsonProvider.get();
        activity.keyRepeatHandler = keyRepeatHandlerProvider.get();
        activity.sessionManager = sessionProvider.get();
        activity.appSettings = profileProvider.get();
        activity.gamesRepository = settingsProvider.get();
        activity.preferences = analyticsProvider.get();
    }
}
