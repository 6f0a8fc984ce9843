/*
 * Checks, under Robolectric, that one tap on a show's bell gives exactly one exact alarm at the
 * show's start time and that firing that alarm posts a notification naming the show. setUp starts
 * the backend, publishes the returning-user Remote Config and marks consent answered. It then lets
 * exact alarms be scheduled only when the manifest requests that permission, and grants
 * notifications. The test sends the bell event to the activity-scoped ScheduleViewModel. It then
 * polls the shadow AlarmManager and NotificationManager with idleUntil, because the results can
 * arrive after several looper passes. tearDown stops the server.
 */
package com.renrirex.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import com.renrirex.watch.presentation.screens.schedule.events.OnNotificationIconCLicked
import com.renrirex.watch.presentation.screens.schedule.presentation.ScheduleViewModel
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Show reminders: the schedule page's bell sets an exact alarm at the show's start (the app asks
 * for exact alarms in its manifest, and the reader has allowed them and notifications); when the
 * alarm goes off, AlarmReceiver shows the reminder of that show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class ShowReminderTest {
    /**
     * An Application rather than a plain Context, so that shadowOf gives the shadow application
     * used below to grant permissions.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(context)
        // The system settings can allow exact alarms only to an app that declares the permission.
        val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        // orEmpty covers a package that requests no permissions, where requestedPermissions is
        // null; the flag then stays false.
        ShadowAlarmManager.setCanScheduleExactAlarms(Manifest.permission.SCHEDULE_EXACT_ALARM in declared)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun bellSetsAnAlarmAtTheShowsStartThatShowsItsReminder() {
        val activity = RenrirexStart.launch().get()
        // Two hours ahead with nanoseconds dropped, because the pattern keeps only whole seconds
        // and an offset written as "xx" (hours and minutes, no colon). Parsing the same string
        // with the same pattern below gives the exact millisecond the alarm must carry.
        val start = OffsetDateTime.now().plusHours(2).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"))
        // The ViewModel comes from the activity's own ViewModelStore, so the event goes to the
        // instance scoped to the launched MainActivity.
        ViewModelProvider(activity)[ScheduleViewModel::class.java]
            .setEvent(OnNotificationIconCLicked("Breakfast Live", 42L, start, isScheduleActive = false))

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // idleUntil gives up after its default 10 seconds and returns false, so the assertion
        // fails instead of the test hanging.
        assertTrue(RenrirexStart.idleUntil { alarms.scheduledAlarms.isNotEmpty() })
        // single() also fails the test if the tap scheduled more than one alarm.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(OffsetDateTime.parse(start, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).toInstant().toEpochMilli(), alarm.triggerAtTime)

        // Fires the recorded alarm, which sends its PendingIntent as the system would at the
        // trigger time.
        alarms.fireAlarm(alarm)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertTrue(RenrirexStart.idleUntil { notifications.allNotifications.isNotEmpty() })
        val shown = notifications.allNotifications.single()
        // A missing text reads as the string "null" here, which fails the check; only the show's
        // name has to appear in the text.
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Breakfast Live"))
    }
}
