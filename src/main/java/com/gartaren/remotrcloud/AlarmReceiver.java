/*
 * Turns a received broadcast into a system notification. If the extras carry game_id and
 * game_name, a tap opens the game details with them; otherwise it opens the dashboard. The title
 * and body extras become the notification text, and a bundled image is shown as the big picture.
 * Members are injected on each receive, and the tracker then records the alarm_notification user
 * property.
 */
package com.gartaren.remotrcloud;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import app.util.Log;
import app.tracking.impl.AnalyticsTracker;
import app.di.DaggerAppComponent;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

public class AlarmReceiver extends BroadcastReceiver {
    @Inject public AnalyticsTracker eventTracker;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected here rather than in the constructor: a host (Robolectric does) may create
        // manifest receivers before RemotrCloud.onCreate has built the component.
        DaggerAppComponent component = (DaggerAppComponent) RemotrCloud.getAppComponent();
        // This fills eventTracker, which is used on the last line of this method.
        component.alarmReceiverInjector.injectMembers(this);

        Log.builder("Message received ").append(intent.getExtras()).toString();

        PendingIntent pendingIntent;

        if (intent.hasExtra("game_id") && intent.hasExtra("game_name")) {
            Intent notificationIntent = new Intent(context, GameDetailsActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            notificationIntent.putExtra("GAME_ID", intent.getStringExtra("game_id"));
            notificationIntent.putExtra("GAME_NAME", intent.getStringExtra("game_name"));

            // Both branches use request code 0. With UPDATE_CURRENT, a pending game intent that is
            // still unused takes the latest game's extras, and FLAG_ONE_SHOT lets it fire only
            // once.
            pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else {
            Intent notificationIntent = new Intent(context, DashboardActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // If the title or body extra is absent, that part of the notification is left empty.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, RemotrCloud.NOTIFICATION_CHANNEL)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.feature_1)
                .setContentIntent(pendingIntent);

        NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
        bigPicture.bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.covers_bg));
        notificationBuilder.setStyle(bigPicture);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 1 makes each alarm replace the previous one still shown. It differs from
        // NotificationService's id 0, so the two kinds never replace each other.
        notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());

        // This is reached only after notify succeeds, so any failure above leaves the property
        // unset.
        eventTracker.setUserProperty("alarm_notification", "true");
    }
}
