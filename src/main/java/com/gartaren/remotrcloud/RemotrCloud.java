/*
 * Application class that builds the Dagger component at startup. It publishes itself through a
 * static instance so that receivers can reach the component. It then injects its own
 * AccountManager, sets up the Zendesk support SDK, creates the notification channel on API 26 and
 * above, and starts the background service.
 */
package com.gartaren.remotrcloud;

import android.support.multidex.MultiDexApplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;

import app.account.AccountManager;
import app.di.AppComponent;
import app.di.CloudModule;
import app.di.DaggerAppComponent;

import com.gartaren.remotrcloud.service.BackgroundService;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public class RemotrCloud extends MultiDexApplication
{
    /** The channel of the app's notifications (reminders and push messages). */
    public static final String NOTIFICATION_CHANNEL = "default";
    public AppComponent component;
    public static RemotrCloud instance;
    @Inject public AccountManager appInitializer;

    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static AppComponent getAppComponent() {
        // This throws NullPointerException if called before onCreate has set instance.
        return instance.getComponent();
    }

    public AppComponent getComponent()
    {
        return component;
    }

    public final void initComponent()
    {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setModule(new CloudModule(this));
        this.component = builder.build();
    }

    public final void startBackgroundService() {
        try {
            // Starting a service can throw, for example IllegalStateException while the app is in
            // the background on API 26 and above. The exception is dropped so that startup still
            // completes.
            startService(new Intent(this, BackgroundService.class));
        } catch (Exception ignored) { }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        this.initComponent();

        // The component is built first, so once instance is visible, getAppComponent returns a
        // built component.
        instance = this;

        DaggerAppComponent component = (DaggerAppComponent) getComponent();
        component.inject(this);

        Zendesk.INSTANCE.init(this, "https://support.example", "", "");
        Support.INSTANCE.init(Zendesk.INSTANCE);

        // This needs the injection just above, or appInitializer would still be null.
        appInitializer.init(this);

        // Channels exist only from API 26. On older versions NotificationCompat ignores the
        // channel id passed to its builders.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(NOTIFICATION_CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        startBackgroundService();
    }

}
