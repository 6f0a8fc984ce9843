/*
 * Feeds silent pushes straight into the push extension's deliver and reads the outcome from
 * Robolectric's shadowed NotificationManager. Every push carries the id "count", so START, UPDATE
 * and END all act on one story, and updatedAt rises with each push. The second test sends the
 * notification's delete intent, which is what a swipe-away would fire.
 */
package com.renrirex.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import com.renrirex.selrivik.SelriVikApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Live updates: a silent push that holds a live update reaches the app's push extension, which
 * hands it to the notifier that NotificationModule binds: the ongoing notification shows, an END
 * removes it, and once the reader swipes it away later updates of that story stay hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class LiveUpdateTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read queries the shadow again instead of reusing an earlier list.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The live-update fields travel as JSON in customData, with updatedAt as a bare number; each
     * push also requires deliver to return true.
     */
    private fun push(event: String, updatedAt: Long, text: String) = assertTrue(
        NotificationServiceExtension.deliver(
            context,
            PushMessage(
                isSilent = true,
                customData = """{"id":"count","event":"$event","updatedAt":$updatedAt,"title":"Election count","text":"$text","label":"LIVE"}""",
            ),
        ),
    )

    @Test
    fun pushedLiveUpdateShowsItsNotificationUntilItEnds() {
        push("START", 1, "First results in")
        val shown = notifications.single()
        assertEquals("Election count", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("First results in", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        push("UPDATE", 2, "Half the seats declared")
        // single() shows that the UPDATE replaced the START notification rather than posting a
        // second one.
        assertEquals("Half the seats declared", notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        push("END", 3, "Count over")
        // END removes the story's notification entirely.
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun swipedAwayLiveUpdateStaysHidden() {
        push("START", 1, "First results in")
        // Idling the main looper lets whatever the delete intent reaches finish before the next
        // step.
        notifications.single().deleteIntent.send()
        ShadowLooper.idleMainLooper()
        // Clears the shadow list, so the following check sees only what the UPDATE posts.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        push("UPDATE", 2, "Half the seats declared")
        // Once swiped away, later updates of the same story post nothing.
        assertTrue(notifications.isEmpty())
    }
}
