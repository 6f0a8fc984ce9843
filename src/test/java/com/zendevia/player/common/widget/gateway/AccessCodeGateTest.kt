package com.zendevia.player.common.widget.gateway

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.backend.StubSdkBackend
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.functions.module as diModule
import com.zendevia.di.functions.scope
import com.zendevia.di.functions.startDi
import com.zendevia.di.scope.DiScope
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.player.common.R
import com.zendevia.player.common.pip.pipFeatureModule
import com.zendevia.player.common.widget.gateway.presentation.GatewayView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 8: a protected video stays behind the gateway until the backend accepts its access code. */
@RunWith(AndroidJUnit4::class)
class AccessCodeGateTest {
    private lateinit var backend: StubSdkBackend

    /** The player page that hosts the gateway: its scope names the video and the embed instance. */
    private class VideoPage(context: Context, videoId: String) : FrameLayout(context), ViewScopeComponent {
        override val view: View = this
        override val scope: DiScope = scope {
            module {
                singleProvide<String>("embedInstanceId") { "embed-1" }
                singleProvide<String>("feedElementVideoId") { videoId }
            }
        }
    }

    @Before
    fun setUp() {
        backend = StubSdkBackend.start(BASE_URL)
        backend.accessCodes["protected-video"] = "2468"
        startDi {
            modules(
                diModule {
                    singleProvide<Context> { org.robolectric.RuntimeEnvironment.getApplication() }
                    singleProvide<HttpClient> { HttpClientFactory.create(config) }
                },
                pipFeatureModule,
                gatewayFeatureModule,
            )
        }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun wrongCodeKeepsTheGateAndTheRightOneOpensIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val page = VideoPage(activity, "protected-video")
        activity.setContentView(page)
        page.bindDi()
        val gateway = GatewayView(activity, Robolectric.buildAttributeSet().build())
        page.addView(gateway)
        var unlockedByCode: Boolean? = null
        gateway.init { wasUnlockedBefore -> unlockedByCode = !wasUnlockedBefore }

        val container = gateway.findViewById<View>(R.id.gatewayContainer)!!
        val code = gateway.findViewById<android.widget.EditText>(R.id.etAccessCode)!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, container.visibility)

        code.setText("1111")
        gateway.findViewById<View>(R.id.btnEnter)!!.performClick()
        awaitMain { code.error != null }
        assertEquals(activity.getString(R.string.fw_player_common__wrong_access_code), code.error.toString())
        assertEquals(View.VISIBLE, container.visibility)

        code.setText(" 2468 ")
        gateway.findViewById<View>(R.id.btnEnter)!!.performClick()
        awaitMain { container.visibility == View.GONE }
        assertEquals(true, unlockedByCode)
        assertNull(code.error)
        assertEquals(
            listOf("1111", "2468"),
            backend.requests("/api/videos/protected-video/access").map { it.query["access_code"] },
        )
    }

    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /** A free port: the gateway is given its own HTTP client, so it needs no manifest setting. */
        val BASE_URL = "http://localhost:" + java.net.ServerSocket(0).use { it.localPort }

        val config = object : HttpClientConfigProvider {
            override val baseUrl = BASE_URL
            override val logger = object : HttpClientLogger {
                override fun e(message: String, throwable: Throwable?) = Unit
                override fun i(message: String) = Unit
                override fun v(message: String) = Unit
                override fun w(message: String, throwable: Throwable?) = Unit
            }
        }
    }
}
