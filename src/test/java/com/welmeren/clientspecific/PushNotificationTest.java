/*
 * Hands a notification push straight to the app's messaging service and checks the notification it
 * posts: its title, and a tap intent that opens StartUpActivity with the push's link as data.
 */
package com.welmeren.clientspecific;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.welmeren.HandsetApp;
import com.welmeren.presentation.startup.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A push with a notification, handed to the app's messaging service, shows a notification whose
 * tap opens the start screen with the push's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PushNotificationTest {

    @Test
    public void aPushShowsANotificationThatOpensItsLink() {
        SsFirebaseMessagingService service = Robolectric.setupService(SsFirebaseMessagingService.class);
        Bundle push = new Bundle();
        // Keys with the gcm.n. prefix are the notification fields RemoteMessage reads from its
        // bundle.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New episode");
        push.putString("gcm.n.body", "Harbour Lights S1 E2");
        push.putString("gcm.n.link", "selrivik://show/101");
        // Calls onMessageReceived directly, so no messaging connection is involved.
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so the push must post one or get(0) throws.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New episode", shown.extras.getString(Notification.EXTRA_TITLE));
        // The shadow exposes the Intent that the notification's PendingIntent wraps.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StartUpActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("selrivik://show/101", tap.getDataString());
    }
}
