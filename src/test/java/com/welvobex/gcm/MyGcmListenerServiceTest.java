/*
 * Starts MyGcmListenerService with a push intent carrying "from" and "message" extras. It then
 * checks, through Robolectric's notification manager, that one notification with the app name as
 * title shows the message and opens HomeActivity with the action "notificationflag". Finally it
 * checks that clearNotifications removes that notification.
 */
package com.welvobex.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welvobex.MainUI.HomeActivity;
import com.welvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {
    @Test
    public void messageBecomesNotificationThatClears() {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent(context, MyGcmListenerService.class)
                .putExtra("from", "sender").putExtra("message", "Today's edition is out");
        // create then startCommand(0, 1) runs the service the way the system delivers one message,
        // with flags 0 and startId 1.
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // The notification is looked up by id, so the service must post it under id 0.
        Notification notification = notifications.getNotification(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today's edition is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // A real PendingIntent hides the intent it wraps, so the test reads it back through the
        // shadow.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("notificationflag", tap.getAction());

        MyGcmListenerService.clearNotifications(context);
        assertEquals(0, notifications.size());
    }
}
