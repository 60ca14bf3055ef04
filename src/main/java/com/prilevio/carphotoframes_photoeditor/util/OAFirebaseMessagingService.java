/*
 * Turns each incoming Firebase message into one system notification that opens HomeActivity when
 * tapped. onMessageReceived resets the title, body and id fields, copies the title and body from
 * the notification payload when there is one, and then calls sendNotification, which reads those
 * fields to build the notification. The fields are shared between the two methods, so they must be
 * set before sendNotification runs.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.activity.HomeActivity;

public final class OAFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = "MessagingService";

    private String title = "";
    private String small_message = "";
    private int notification_id = 100;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Defaults are reset on every message so that a message without a notification payload
        // shows the app name with empty text instead of the previous message's content.
        title = getApplicationContext().getResources().getString(R.string.app_name);
        small_message = "";
        notification_id = 100;

        if (remoteMessage.getNotification() != null) {
            try {
                title = remoteMessage.getNotification().getTitle();
                small_message = remoteMessage.getNotification().getBody();
            } catch (Exception e) {}


        }



        sendNotification();
    }

    private void sendNotification() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be used once; request code 0 is reused for every
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_cloud)
                        .setContentTitle(title)
                        .setContentText(small_message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "WebMaster Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Every notification uses the same id, 100, so a new message replaces the one already
        // shown instead of adding another.
        notificationManager.notify(notification_id, notificationBuilder.build());
    }
}
