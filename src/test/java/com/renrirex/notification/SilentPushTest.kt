/*
 * Pushes silent messages straight into NotificationServiceExtension.deliver and checks their
 * effects without any real push service. One test compares WorkManager's unique-work entries
 * before and after a push. The other starts MainActivity against the backend and keeps drawing
 * frames and collecting the window's texts until the banner's headline appears. Only the banner
 * test needs the backend, so it starts and stops its own server inside try/finally.
 */
package com.renrirex.notification

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import com.renrirex.billing.sync.SyncActiveSubscriptionWorker
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.selrivik.launch.Screens

/**
 * The silent-push extension's other branches: every silent push asks for an active-subscription
 * sync, and one that carries breaking news shows the breaking-news banner over the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class SilentPushTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every push built here is silent; only its customData JSON string differs between the tests.
     */
    private fun push(customData: String) =
        NotificationServiceExtension.deliver(context, PushMessage(isSilent = true, customData = customData))

    @Test
    fun silentPushEnqueuesTheActiveSubscriptionSync() {
        // The lambda queries again on each call, and get() blocks until WorkManager answers.
        val sync = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("SYNC_ACTIVE_SUBSCRIPTION_UNIQUE_WORK_NAME").get() }
        // Ids present before the push are set aside, so work left under the same unique name by
        // earlier enqueues is not counted; single() then demands exactly one new entry.
        val before = sync().map { it.id }
        push("""{"campaign":"sync"}""")
        val enqueued = sync().filter { it.id !in before }
        // WorkManager tags each request with its worker's class name, which identifies the worker
        // that was enqueued.
        assertTrue(enqueued.single().tags.contains(SyncActiveSubscriptionWorker::class.java.name))
    }

    @Test
    fun breakingNewsPushShowsItsBannerOnTheMainScreen() {
        val server: ContentServer = RenrirexStart.backend()
        try {
            RenrirexStart.publish(RenrirexStart.returningUser)
            RenrirexStart.answeredConsent(context)
            val activity = RenrirexStart.launch().get()
            push("""{"headline":"Storm closes the coast road","body":"Drivers are told to stay away.","duration":30,"id":"501","type":"article"}""")
            val texts = ArrayList<String>()
            // Each pass draws a frame first so that Compose content is laid out. It then clears
            // and refills the list, so the body check below reads the texts of the same last
            // frame.
            assertTrue(RenrirexStart.idleUntil {
                RenrirexStart.frame(activity)
                texts.clear()
                Screens.texts(activity.window.decorView, texts)
                "Storm closes the coast road" in texts
            })
            assertTrue("Drivers are told to stay away." in texts)
        } finally {
            // In finally so that the server stops even when an assertion fails.
            server.stop()
        }
    }
}
