/*
 * Turns each incoming GCM push message into a system notification titled with the app name and
 * showing the payload's "message" text. Tapping it opens HomeActivity with the action
 * "notificationflag". Every notification uses id 0, so a new message replaces the previous one,
 * and clearNotifications removes it.
 */
package com.welvobex.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.welvobex.MainUI.HomeActivity;
import com.welvobex.R;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = "MyGcmListenerService";
    /**
     * Set to the service itself on each received message.
     */
    private Context context=null;

    public MyGcmListenerService getInstance()
    {
        return this;
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        try {
            context = this;

            final String message = data.getString("message");
                sendNotification(context,this.getString(R.string.app_name), message);
                Log.i("message::", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendNotification(Context context,String name,  String message) {

        Intent homeIntent = new Intent(context, HomeActivity.class);
        // NEW_TASK allows a non-activity context such as this service to start the activity;
        // CLEAR_TOP reuses an existing HomeActivity by removing activities above it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.setAction("notificationflag");
        // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and its
        // intent updated.
        PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mNotification = new Notification.Builder(context)
                .setContentTitle(name)
                .setContentText(message)
                .setContentIntent(homePendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Fixed id 0 means a second message overwrites the first instead of stacking.
        notificationManager.notify(0, mNotification);
    }



    public static void clearNotifications(Context ctx) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
        // Cancels id 0, the only id sendNotification posts.
        notificationManager.cancel(0);
    }
}
