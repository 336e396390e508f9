/*
 * Checks the keep-alive service and small platform helpers under Robolectric. The first test
 * creates the service, delivers a start, and reads back the channel and foreground notification it
 * leaves behind. The second calls each helper and compares its result with what the platform
 * object reports directly.
 */
package com.melvilor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import androidx.activity.ComponentDialog;
import androidx.activity.ComponentDialogExternalSyntheticApiModelOutline0;

import com.google.firebase.TimestampExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Locale;
import java.util.PriorityQueue;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void androidStartsItInTheForegroundWithAnOngoingNotification() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KeepAliveService.class);
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, intent).create().get();

        // START_STICKY has the system recreate the service after killing it.
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        // The channel is looked up by id after the start; its importance and name are checked
        // next.
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel("app_running_channel");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals("App running", channel.getName().toString());
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Melvilor is running", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The ongoing flag keeps the notification from being swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotEquals(0, app.getApplicationInfo().icon);
    }

    @Test
    public void apiModelHelpersCallThePlatform() {
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class).create().get();
        Notification notification = new Notification();
        // The id 7 passed with the microphone type is what the shadow records as the last
        // foreground id.
        TimestampExternalSyntheticApiModelOutline0.startForeground(service, 7, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        assertEquals(7, Shadows.shadowOf(service).getLastForegroundNotificationId());

        // The first locale passed in stays first, so order is kept.
        assertEquals(Locale.GERMAN, TimestampExternalSyntheticApiModelOutline0
                .createLocaleList(new Locale[]{Locale.GERMAN, Locale.ENGLISH}).get(0));
        // A null comparator means natural ordering, so after adding 3 and then 1 the head is 1.
        PriorityQueue<Object> queue = TimestampExternalSyntheticApiModelOutline0.createPriorityQueue(null);
        queue.add(3);
        queue.add(1);
        assertEquals(1, queue.peek());

        ComponentDialog dialog = new ComponentDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // The helper returns the same dispatcher object as asking the dialog directly.
        assertEquals(dialog.getOnBackInvokedDispatcher(),
                ComponentDialogExternalSyntheticApiModelOutline0.getBackInvokedDispatcher(dialog));
    }
}
