/*
 * Walks a guest from launch to the dashboard and follows the alarm it schedules. The alarm should
 * fall about fourteen days ahead and target AlarmReceiver. Firing it should post notification 1 on
 * the app's channel with the alarm title, and tapping that notification should open
 * DashboardActivity. Storing credentials and resuming the dashboard again should then remove the
 * alarm, so the order of steps matters.
 */
package com.gartaren.remotrcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.di.DaggerAppComponent;
import app.ui.listeners.DeepLinkLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @Test
    public void guestGetsThePaymentReminderUntilLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Touching Host.BACKEND runs Host's static block first, pointing the app's settings at the
        // backend before any screen starts.
        Host.BACKEND.url();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName(app, DeepLinkLauncherActivity.class.getName());
        // Host.start builds the launcher from the launch intent. The dashboard is then built from
        // the intent the launcher started, and setup runs it up to resumed, by which point the
        // alarm must be scheduled.
        Activity launcher = Host.start(launch);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 14 × 24 × 3600 × 1000 = 1,209,600,000 ms, and the final L makes that last product a
        // long. The one-minute tolerance covers the time between scheduling and this read.
        long inFourteenDays = System.currentTimeMillis() + 14 * 24 * 3600 * 1000L;
        assertTrue(Math.abs(alarm.getTriggerAtMs() - inFourteenDays) < 60000);

        // Explicit, as API 26+ needs for a manifest receiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The alarm goes off: the manifest's AlarmReceiver posts the reminder, which opens the dashboard.
        alarm.operation.send();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Waited for, since the receiver's work may post the notification after send returns.
        Host.idleUntil(() -> shadowOf(notifications).getNotification(1) != null);
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals(RemotrCloud.NOTIFICATION_CHANNEL, reminder.getChannelId());
        // From API 26 a notification is only shown on a channel that exists, so the channel's
        // creation is checked too.
        assertNotNull(notifications.getNotificationChannel(reminder.getChannelId()));
        assertEquals(app.getString(id.skyegrid.skyegrid.R.string.alarm_notification_title),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        reminder.contentIntent.send();
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the next visit to the dashboard cancels it.
        ((DaggerAppComponent) RemotrCloud.getAppComponent()).configProvider.get().storeCredentials("t-alarm", "alarm@example.com");
        // pause then resume makes the dashboard run its resume step again, now with a logged-in
        // account.
        dashboard.pause().resume();
        // null means no alarm is left scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
