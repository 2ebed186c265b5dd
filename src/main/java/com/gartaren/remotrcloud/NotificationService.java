/*
 * Builds a notification for each push message from Firebase Cloud Messaging. A game_id and
 * game_name pair in the data makes a tap open the game details with those values; anything else
 * opens the dashboard. The title and body come from the notification part when there is one, else
 * from the data keys. An image URL in the data is fetched with Glide and shown as the big picture.
 */
package com.gartaren.remotrcloud;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import app.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import id.skyegrid.skyegrid.R;

public class NotificationService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage rm) {

		Log.builder("Message received ").append(rm.getData()).toString();

		PendingIntent pendingIntent;

		if (rm.getData().containsKey("game_id") && rm.getData().containsKey("game_name")) {
			Intent intent = new Intent(this, GameDetailsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.putExtra("GAME_ID", rm.getData().get("game_id"));
			intent.putExtra("GAME_NAME", rm.getData().get("game_name"));

			// UPDATE_CURRENT: a later message's game replaces the extras of an earlier, untapped one.
			pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			Intent intent = new Intent(this, DashboardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
					PendingIntent.FLAG_ONE_SHOT);
		}

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Data-only messages have no notification part: their data carries the title and body.
		RemoteMessage.Notification notification = rm.getNotification();
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, RemotrCloud.NOTIFICATION_CHANNEL)
				.setContentTitle(notification != null ? notification.getTitle() : rm.getData().get("title"))
				.setContentText(notification != null ? notification.getBody() : rm.getData().get("body"))
				.setSound(defaultSoundUri)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.feature_1)
				.setContentIntent(pendingIntent);

		if (rm.getData().containsKey("image")) {
			try {
				RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
				request.load(rm.getData().get("image"));
				// submit().get() blocks until a 460x215 bitmap is ready. That is allowed here
				// because onMessageReceived runs off the main thread.
				Bitmap remote_picture = request.submit(460, 215).get();

				NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
				bigPicture.bigPicture(remote_picture);

				notificationBuilder.setStyle(bigPicture);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 0 makes a newer message replace an earlier one still shown. The null check means no
		// service is simply treated as no notification.
		if (notificationManager != null)
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
	}
}
