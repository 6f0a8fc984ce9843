/*
 * Starts MainActivity with a published minimum version of 99.0.0, above the running build, and
 * inspects the update dialog through ShadowDialog. startWithMinimumVersion adds the update keys to
 * the returning-user values, so the two tests differ only in android_is_force_update_required.
 * tearDown publishes version "0" with required false before stopping the server, so a later start
 * in the same process does not meet the dialog. The optional test relaunches after Later and
 * expects no dialog at all.
 */
package com.renrirex.selrivik

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Force / optional update: MainActivity asks the Remote Config check at start, and a published
 * minimum version above the running one brings up the required dialog (Update now only, leads to
 * the store) or the optional one (with Later), the optional one at most once a day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class ForceUpdateTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.answeredConsent(context)
    }

    @After
    fun tearDown() {
        RenrirexStart.publish(mapOf("android_force_update_current_version" to "0", "android_is_force_update_required" to false))
        server.stop()
    }

    private fun startWithMinimumVersion(required: Boolean): MainActivity {
        RenrirexStart.publish(
            RenrirexStart.returningUser + mapOf(
                "android_force_update_current_version" to "99.0.0",
                "android_is_force_update_required" to required,
                "android_force_update_store_url" to "uk.selrivik.app",
            ),
        )
        return RenrirexStart.launch().get()
    }

    @Test
    fun requiredUpdateShowsOnlyUpdateNowWhichOpensTheStore() {
        val activity = startWithMinimumVersion(required = true)
        // The most recently shown dialog; if none was shown this is null and the next line throws.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.later_button).visibility)
        assertEquals(context.getString(R.string.description), dialog.findViewById<TextView>(R.id.dialog_description).text.toString())

        dialog.findViewById<Button>(R.id.update_now_button).performClick()
        // Pops the next intent the activity started; it is null if the click started nothing, and
        // reading its action then throws.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=uk.selrivik.app", store.dataString)
    }

    @Test
    fun optionalUpdateOffersLaterAndOnlyOnceADay() {
        startWithMinimumVersion(required = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.later_button).performClick()
        assertTrue(!dialog.isShowing)

        // Clears the recorded dialogs, so a null below means the second launch, which first
        // destroys the earlier activity, showed none.
        ShadowDialog.reset()
        RenrirexStart.launch()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
