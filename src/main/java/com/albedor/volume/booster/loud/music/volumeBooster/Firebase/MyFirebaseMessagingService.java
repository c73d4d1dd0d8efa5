package com.albedor.volume.booster.loud.music.volumeBooster.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import c.i.b.l;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;

import d.h.d.v.d0;
import d.h.d.v.g0;

/**
 * Shows a system notification for each incoming message. Tapping it opens CleaningMainActivity.
 * The token callback below does nothing.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void f(g0 remoteMessage) {
        Intent intent = new Intent(this, CleaningMainActivity.class);
        intent.setFlags(67108864);


        if (remoteMessage.o == null && d0.l(remoteMessage.n)) {
            remoteMessage.o = new g0.a(new d0(remoteMessage.n), null);
        }
        // When this is still null, title is null and the notification is posted without a title.
        g0.a notification = remoteMessage.o;
        // data-only messages carry no notification payload
        String title = notification != null ? notification.a : null;


        intent.addFlags(67108864);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26 on. Creating the same id again on each message is
            // allowed. The id must match the one given to the builder.
            notificationManager.createNotificationChannel(new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent,
        // and the latest message replaces its extras.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        l notificationBuilder = new l(this, "channel-01");
        notificationBuilder.s.icon = R.drawable.icon_app;
        notificationBuilder.e(title);
        notificationBuilder.d(true);
        notificationBuilder.h(defaultUri);

        Notification builtNotification = notificationBuilder.s;
        builtNotification.defaults = 5;
        builtNotification.flags |= 1;
        notificationBuilder.g = activity;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        // This replaces the PendingIntent set above, so a tap opens the activity through a built
        // back stack.
        notificationBuilder.g = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The millisecond time cast to int keeps only its low 32 bits. Messages therefore usually
        // get distinct ids and stack up rather than replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.b());
    }

    @Override
    public void h(String token) {
    }
}
