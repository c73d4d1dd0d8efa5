/*
 * Feeds a Firebase push message to the app's messaging service and checks what reaches the
 * notification manager: exactly one notification carrying the message's title, whose content
 * intent starts CleaningMainActivity. The message is built as the raw Bundle that a delivered push
 * carries, then handed straight to onMessageReceived on a service built by Robolectric.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.albedor.volume.booster.loud.music.albedor.activity.CleaningMainActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.Firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A message with a notification title is posted as a notification whose tap opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void messageBecomesNotificationOpeningHome() throws Exception {
        Bundle message = new Bundle();
        // The gcm.n keys form the notification part of the Bundle, and gcm.n.e set to 1 makes
        // RemoteMessage expose a notification whose title is read from gcm.n.title.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Boost your volume");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        List<Notification> posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Boost your volume", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the PendingIntent records the started activity on the application, which is
        // where the assertion that follows reads it.
        posted.get(0).contentIntent.send();
        assertEquals(CleaningMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
