/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification that opens
 * CleaningMainActivity when tapped. onMessageReceived builds the launch intent and makes sure the
 * notification channel exists. It then fills a NotificationCompat builder with the message title,
 * the default notification sound and lights, and a task-stack pending intent, and posts the
 * result. No state is kept between messages.
 */
package com.albedor.volume.booster.loud.music.volumeBooster.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing CleaningMainActivity to the front and closes
        // the screens above it, rather than stacking a second copy.
        Intent intent = new Intent(this, CleaningMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // When this is null, title is null and the notification is posted without a title.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // data-only messages carry no notification payload
        String title = notification != null ? notification.getTitle() : null;


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification posted to a channel that does not exist is not
            // shown, so the channel is created before notify. Repeating the call with the same id
            // does not add a second channel.
            notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01");
        notificationBuilder.setSmallIcon(R.drawable.icon_app);
        notificationBuilder.setContentTitle(title);
        // Tapping the notification also removes it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultUri);

        // setDefaults also sets FLAG_SHOW_LIGHTS.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
        notificationBuilder.setContentIntent(pendingIntent);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is the low 32 bits of the current time in milliseconds, so messages that arrive
        // at different times get different ids and do not replace one another.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
    }
}
