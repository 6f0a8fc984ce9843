package com.welmeren.common.serendipity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.common.SingletonHolder;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;
import com.norrilor.serendipity.internal.receiver.SerendipityAlarmReceiver;
import com.norrilor.serendipity.internal.service.SerendipityNotificationService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import storage.CovaticPreferences;

/**
 * Playing a show from its page (reached through the start screen and a selrivik://show link) reports
 * the play to the Serendipity SDK (`Serendipity`, through the app's analytics client), which records
 * it among the reports waiting for upload; with no audience service the client stays unregistered,
 * so nothing is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class SerendipityConsumptionTest {

    /** The wrapper is process-wide: replace one an earlier test's start made over its own app by one over this app (on a device each start is a new process). */
    @Before
    public void dropProcessWideWrapper() throws Exception {
        java.lang.reflect.Field holder = SerendipityWrapper.class.getDeclaredField("holder");
        holder.setAccessible(true);
        java.lang.reflect.Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(holder.get(null), null);
        SerendipityWrapper.getInstance(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void playingAShowFromItsPageQueuesItsConsumption() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        StandInBackend backend = MainShellTest.startBackend();
        try {
            MainActivity main = MainShellTest.start("selrivik://show/201");
            NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            MainShellTest.await(() -> MainShellTest.withText(page.getWindow().getDecorView(), "A crossing that nobody remembers booking."));
            page.binding.watchButton.performClick();

            CovaticPreferences prefs = new CovaticPreferences(app);
            // the wrapper is process-wide, so a player an earlier test left playing may report here too
            JSONObject queued = MainShellTest.await(() -> {
                JSONArray reports = prefs.queuedConsumptions();
                for (int i = 0; i < reports.length(); i++) {
                    if ("uv-201".equals(reports.optJSONObject(i).optString("content_id"))) return reports.optJSONObject(i);
                }
                return null;
            });
            assertEquals("STREAMED", queued.getString("delivery"));
            assertEquals("PLAY", queued.getString("action"));
            assertEquals(false, prefs.isRegistered());
        } finally {
            backend.close();
        }
    }

    /**
     * A due action the audience service scheduled (stored as it would store it): its alarm shows
     * the action's notification, and the notification's tap is handled by the SDK's notification
     * service; after a reboot the action's alarm is set again.
     */
    @Test
    public void aScheduledActionsAlarmShowsItsNotificationAndItsTapIsHandled() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        CovaticPreferences prefs = new CovaticPreferences(app);
        prefs.preferences.edit().putString("ACTIONS", "[{\"actionId\":\"a1\",\"absoluteTimestamp\":1,\"type\":\"NOTIFICATION\","
                + "\"serialised\":\"{\\\"notification\\\":{\\\"title\\\":\\\"New episode\\\",\\\"body\\\":\\\"Night Ferry\\\"}}\"}]").commit();

        app.sendBroadcast(new Intent(app, SerendipityAlarmReceiver.class)
                .setAction("com.norrilor.serendipity.internal.NOTIFICATION").putExtra("EXTRA_SERENDIPITY_ACTION_ID", "a1"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            shown = shadowOf(manager).getNotification("a1".hashCode());
        }
        assertEquals("New episode", shadowOf(shown).getContentTitle().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildIntentService(SerendipityNotificationService.class, tap).get().onHandleIntent(tap);
        assertEquals(1, prefs.list("HANDLED_ACTIONS").size());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < 200 && shadowOf(alarms).getScheduledAlarms().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("a1", shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation)
                .getSavedIntent().getStringExtra("EXTRA_SERENDIPITY_ACTION_ID"));
    }
}
