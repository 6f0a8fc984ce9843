package com.zendevia.sdk

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.app.Instrumentation
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zendevia.backend.StubSdkBackend
import com.zendevia.common.SdkStateHolder
import com.zendevia.di.GlobalDiScope
import com.zendevia.imageloading.picasso.PicassoImageLoaderFactory
import com.zendevia.livestream.singlehost.SingleHostLivestreamPlayerInitializer
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.player.pager.internal.adapter.ViewPagerAdapter
import com.zendevia.utility.internal.DebouncedClickListener
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The SDK as the example host starts it, once per test JVM (its state is static), against the
 * stand-in backend of the manifest's `fw_base_url`.
 */
object TestSdk {
    const val BASE_URL = "http://localhost:18765"
    const val CLIENT_ID = "test-client"

    /** The ESSENTIAL_ONLY tracking level drops feed events. */
    const val ENVIRONMENT_SETTINGS = """{"event_tracking":{"event_block_list":["feed:*"]}}"""

    /** What the first init reported: "success" or its FireworkInitError. */
    var firstInitOutcome: Any? = null
        private set

    fun init() {
        if (SdkStateHolder.isSdkInitialized()) return
        FireworkSdk.init(
            FireworkSdkConfig.Builder(RuntimeEnvironment.getApplication()).clientId(CLIENT_ID).userId("host-user")
                .imageLoader(PicassoImageLoaderFactory.createInstance(RuntimeEnvironment.getApplication()))
                .addLivestreamPlayerInitializer(SingleHostLivestreamPlayerInitializer()).build(),
            onSuccess = { firstInitOutcome = "success" },
            onError = { firstInitOutcome = it },
        )
    }

    /** Runs [block] with a backend up, after the SDK is initialized. */
    fun <T> withBackend(block: (StubSdkBackend) -> T): T {
        val backend = StubSdkBackend.start(BASE_URL)
        // Access tokens that are already inside the SDK's one-minute margin: every token use asks
        // the backend again, so no test depends on a token another test left stored.
        backend.accessTokenLifetimeSeconds = 30
        // The SDK keeps the first settings it fetches, so every test serves the same ones.
        backend.environmentSettings = ENVIRONMENT_SETTINGS
        // A debounced click shuts every debounced view's clicks for 700 ms and posts their re-opening on
        // the main looper, which Robolectric empties after each test: the gate, process-wide, would stay
        // shut for every later test of this JVM (a device runs the posted re-opening).
        DebouncedClickListener.enabled = true
        try {
            init()
            return block(backend)
        } finally {
            // The SDK's calls still in flight resume on the main looper, which Robolectric empties after
            // each test: a continuation dropped there keeps a process-wide lock it holds shut (after the
            // entered page's question, every later player of the JVM waited on its feed with no request
            // to the backend, the token lock's symptom). A device runs it, so the SDK finishes them first.
            awaitTrue(1500) { false }
            backend.stop()
        }
    }

    /** Waits up to [timeoutMillis] for [condition], which the SDK's IO threads make true. */
    fun awaitTrue(timeoutMillis: Long = 20000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            // Moves the (paused) clock on, so delayed messages of the SDK's handler threads run too.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return condition()
    }

    /** The device is online, so the feed sources ask the backend. */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
    }

    /** A feed's video as the backend's GraphQL feeds hold it, with its poster under /images. */
    fun video(id: String, caption: String = id) = JSONObject(
        """{"__typename":"Video","id":"$id","caption":"$caption","duration":12.0,"engagementUrl":"",
           "hashtags":[],"height":1920,"width":1080,"interactions":[],"products":[],
           "share":{"shareLink":"$BASE_URL/s/$id"},"subtitles":[],"thumbnailUrl":"$BASE_URL/images/$id.jpg",
           "videoFiles":[{"format":"h264","fileUrl":"$BASE_URL/media/$id.mp4"}],
           "videoPosters":[{"id":"p$id","format":"jpg","url":"$BASE_URL/images/$id.jpg"}],
           "videoType":"","requiresAccessCode":false}"""
    )

    /** A small red PNG, the backend's poster of every video a test puts in. */
    fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * A video's media file as the backend holds it: two seconds of silence, a 16-bit mono WAV at
     * 4 kHz (Robolectric decodes no video; its audio track takes PCM). Robolectric's audio track
     * takes every byte at once, so any media plays through within moments: tests check that a
     * video started (its view event, which the backend keeps), never that it is still playing.
     */
    fun wav(): ByteArray {
        val data = 2 * 8000
        return java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(4000).putInt(8000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    /** The activity the SDK asked to start last, waited for. */
    fun startedIntent(): Intent {
        var intent: Intent? = null
        // The SDK starts the player from the application it was started with, maybe a former test's,
        // whose instrumentation records it.
        val sdkApplication = GlobalDiScope.provide<Context>() as Application
        val thread = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(sdkApplication, "mLoadedApk"), "mActivityThread")
        val instrumentations = listOf(
            InstrumentationRegistry.getInstrumentation(),
            ReflectionHelpers.callInstanceMethod<Instrumentation>(thread, "getInstrumentation"),
        )
        check(awaitTrue {
            instrumentations.firstNotNullOfOrNull {
                ReflectionHelpers.callInstanceMethod<Intent?>(Shadow.extract(it), "getNextStartedActivity")
            }?.also { intent = it } != null
        })
        return intent!!
    }

    /** A finger's tap at [view]'s centre on screen, dispatched through the activity's window, not to [view] itself. */
    fun Activity.tap(view: View) {
        check(awaitTrue { view.isShown && view.width > 0 && view.height > 0 })
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        // Runs the click, and lets a debounced view's 700 ms pass, as between two taps of a finger.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** The player the SDK asked to start last, created from its intent and resumed. */
    fun startedPlayer(): ActivityController<PlayerActivity> =
        Robolectric.buildActivity(PlayerActivity::class.java, startedIntent()).setup()

    /** The id of the feed element on the player's current page, once its pages are in. */
    fun PlayerActivity.shownId(): String? {
        val pager = findViewById<ViewPager2>(com.zendevia.player.pager.R.id.pager) ?: return null
        return (pager.adapter as? ViewPagerAdapter)?.getItem(pager.currentItem)?.feedElement?.id
    }
}
