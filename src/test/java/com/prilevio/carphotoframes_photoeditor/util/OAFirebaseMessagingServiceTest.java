/*
 * Feeds two messages to the messaging service and inspects the shadowed notification manager. A
 * message with a title and body must post one notification on default_channel that opens
 * HomeActivity. A message without notification fields must replace it with the default title,
 * leaving one notification and one channel.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.controller.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OAFirebaseMessagingServiceTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    /**
     * With a null body the bundle stays empty, so the message carries no notification fields and
     * the title argument is ignored.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle data = new Bundle();
        if (body != null) {
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", title);
            data.putString("gcm.n.body", body);
        }
        return new RemoteMessage(data);
    }

    @Test
    public void eachMessagePostsTheSameNotificationThatOpensHome() {
        // create() runs the service's onCreate before any message arrives.
        OAFirebaseMessagingService service = Robolectric.buildService(OAFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(message("Sale", "New frames are in"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sale", shadowOf(notification).getContentTitle());
        assertEquals("New frames are in", shadowOf(notification).getContentText());
        assertEquals("default_channel", notification.getChannelId());
        assertEquals(1, manager.getNotificationChannels().size());
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());

        // The count stays at 1 and the title changes, so the second post must reuse the first
        // notification's id and replace it.
        service.onMessageReceived(message(null, null));
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Car Photo Frames", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
    }
}
