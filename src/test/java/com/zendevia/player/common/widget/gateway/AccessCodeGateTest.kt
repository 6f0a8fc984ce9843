/*
 * Drives the access-code gateway inside a page view whose DI scope holds the video id and the
 * embed instance id. The backend accepts one code for that video. The test binds the page with
 * bindDi before it creates and adds the gateway. A wrong code leaves the container visible with an
 * error. A right code with spaces around it hides the container, clears the error and reports an
 * unlock by code. The backend records both posted codes in order, the second one trimmed.
 */
package com.zendevia.player.common.widget.gateway

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.widget.gateway.presentation.GatewayView
import com.zendevia.sdk.TestSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A protected video stays behind the gateway until the backend accepts its access code. */
@RunWith(AndroidJUnit4::class)
class AccessCodeGateTest {

    /** The player page that hosts the gateway: its scope names the video and the embed instance. */
    private class VideoPage(context: Context, videoId: String) : FrameLayout(context), ViewScopeComponent {
        /**
         * The page is itself the view that ViewScopeComponent ties the scope to.
         */
        override val view: View = this
        /**
         * Bindings under the names "embedInstanceId" and "feedElementVideoId", answered from the
         * constructor's arguments.
         */
        override val scope: DiScope = scope {
            module {
                singleProvide<String>("embedInstanceId") { "embed-1" }
                singleProvide<String>("feedElementVideoId") { videoId }
            }
        }
    }

    @Test
    fun wrongCodeKeepsTheGateAndTheRightOneOpensIt() = TestSdk.withBackend { backend ->
        backend.accessCodes["protected-video"] = "2468"
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val page = VideoPage(activity, "protected-video")
        activity.setContentView(page)
        page.bindDi()
        val gateway = GatewayView(activity, Robolectric.buildAttributeSet().build())
        page.addView(gateway)
        var unlockedByCode: Boolean? = null
        // The callback receives whether the video was unlocked before, so true here means this
        // unlock came from a code.
        gateway.init { wasUnlockedBefore -> unlockedByCode = !wasUnlockedBefore }

        val container = gateway.findViewById<View>(R.id.gatewayContainer)!!
        val code = gateway.findViewById<EditText>(R.id.etAccessCode)!!
        // Runs pending main-looper work so that the gate's initial visibility has settled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, container.visibility)

        code.setText("1111")
        gateway.findViewById<View>(R.id.btnEnter)!!.performClick()
        // The wait is not asserted itself. The assertion on the error text that follows fails if
        // no error appeared.
        TestSdk.awaitTrue { code.error != null }
        assertEquals(activity.getString(R.string.fw_player_common__wrong_access_code), code.error.toString())
        assertEquals(View.VISIBLE, container.visibility)

        // The spaces must not matter: the recorded body shows "2468" alone.
        code.setText(" 2468 ")
        // Clicks within 700 ms of the last one are ignored (DebouncedClickListener).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        gateway.findViewById<View>(R.id.btnEnter)!!.performClick()
        TestSdk.awaitTrue { container.visibility == View.GONE }
        // true means the callback got wasUnlockedBefore false.
        assertEquals(true, unlockedByCode)
        assertNull(code.error)
        // Parses each posted body's access_code, in request order.
        assertEquals(
            listOf("1111", "2468"),
            backend.requests("/api/videos/protected-video/access").map { org.json.JSONObject(it.body).getString("access_code") },
        )
    }
}
