/*
 * Starts NotificationService with intents that carry a messaging event's fields as extras, waits
 * for the notification it posts under id 0, and checks its title, text, picture, channel and where
 * tapping it leads. One message uses the gcm.notification title and body keys plus an image URL on
 * the backend; the others carry plain title and body data keys. All posts share id 0, so each
 * delivery replaces the last one.
 */
package com.gartaren.remotrcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Delivers a message the way the messaging platform does, and waits for its notification. */
    private Notification deliver(Intent message) {
        // Kept by reference so the wait below ends only when a new Notification object sits under
        // id 0; on a first delivery this is null.
        Notification before = shadowOf(notifications).getNotification(0);
        // setClass makes the intent explicit for the service, and create followed by
        // startCommand(0, 1) runs the service's start path as the platform would.
        Robolectric.buildService(NotificationService.class, message.setClass(app, NotificationService.class)).create().startCommand(0, 1);
        // Waited for because the notification can be posted after the start call returns, for
        // example once the image has been fetched from the backend.
        Host.idleUntil(() -> shadowOf(notifications).getNotification(0) != before);
        return shadowOf(notifications).getNotification(0);
    }

    @Test
    public void pushShowsTitleBodyPictureAndOpensTheGame() throws Exception {
        Notification shown = deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New race").putExtra("gcm.notification.body", "Play it now")
                .putExtra("game_id", "skyline-rally").putExtra("game_name", "Skyline Rally")
                .putExtra("image", Host.BACKEND.url() + "/images/rally.png"));
        assertEquals("New race", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play it now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A non-null picture shows that the image from the backend URL ended up in the
        // notification.
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(RemotrCloud.NOTIFICATION_CHANNEL, shown.getChannelId());
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // GAME_ID carries the game_id value from the message.
        assertEquals("skyline-rally", opened.getStringExtra("GAME_ID"));
    }

    @Test
    public void dataOnlyMessageTakesItsTextFromTheDataAndOpensTheDashboard() throws Exception {
        Notification shown = deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Weekend sale").putExtra("body", "Half price").putExtra("game_id", "moss-keep"));
        assertEquals("Weekend sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With no image extra in the message, no picture is attached.
        assertNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        shown.contentIntent.send();
        // This message has no game_name or image, and tapping it leads to the dashboard rather
        // than the game page.
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPushOpensItsOwnGame() throws Exception {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Demo out")
                .putExtra("game_id", "ember-tide").putExtra("game_name", "Ember Tide"));
        // The second push replaces the first under id 0. Tapping it must open glass-orbit, so its
        // intent carries its own game and not ember-tide from the earlier message.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Orbit open")
                .putExtra("game_id", "glass-orbit").putExtra("game_name", "Glass Orbit")).contentIntent.send();
        assertEquals("glass-orbit", shadowOf(app).getNextStartedActivity().getStringExtra("GAME_ID"));
    }
}
