package app.crashlytics;

import android.content.Context;

import com.crashlytics.android.CrashlyticsInitProvider;

import f.a.a.a.a.b.n;

/**
 * Gate deciding whether the provider proceeds, using the Wua flag of n for this context.
 */
public class CrashlyticsInitGate implements CrashlyticsInitProvider.a_2 {
    @Override
    public boolean r(Context context) {
        return n.getInstance(context).Wua;
    }
}
