package com.renrirex.selrivik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.dorvolia.standin.CommentsServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.renrirex.core.onboarding.AuthFeatureFlags
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.standin.ContentServer
import com.renrirex.standin.IdentityServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * Test helper: the stand-in content server as the app's backend (with the identity and comments
 * stand-ins), Remote Config values published
 * through the stand-in console, and MainActivity started as its launcher does, run until the
 * startup sync has let the splash go.
 */
object RenrirexStart {
    /**
     * Remote Config of a returning user who passed the legacy onboarding (its screens are out) and
     * may skip the registration wall.
     */
    val returningUser = mapOf("android_enable_onboarding_flow" to false, "registration_wall_skipping_enabled" to true)

    /** The comments stand-in starts first, so that its port, if busy, fails the start with no other server left running. */
    fun backend(): ContentServer = ContentServer(File("src/test/resources/renrirex/content")).also { CommentsServer.start() }.start().useAsBackend()
        .also { identity = IdentityServer(it).load(File("src/test/resources/renrirex/identity/accounts.json")) }

    /** The sign-in stand-in that the last backend() answers with (its accounts: the data file's). */
    lateinit var identity: IdentityServer

    /** Remote Config of a first start: the onboarding flow the app ships with (the new one). */
    val firstRun = mapOf("android_enable_onboarding_flow" to true)

    /** Also starts a new process for the onboarding and sign-in flags, which keep their first read per process. */
    fun publish(values: Map<String, Any>) {
        OnboardingFeatureFlags::class.java.getDeclaredField("cachedSessionValue").apply { isAccessible = true }.set(null, null)
        AuthFeatureFlags::class.java.getDeclaredField("cachedSessionValue").apply { isAccessible = true }.set(AuthFeatureFlags, null)
        RemoteConfigServer.publish(values)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        ShadowLooper.idleMainLooper()
    }

    /** A user who answered the consent request and saw the subscription reminder today. */
    fun answeredConsent(context: Context) {
        OnboardingPreferences(context).apply {
            setCmpRequestAnswered()
            setLastSubscriptionReminder()
        }
    }

    /**
     * Runs the main looper a frame at a time until condition holds (work on background threads may
     * feed it), or the time is up.
     */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            if (condition()) return true
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(20)
        }
    }

    /** Measures, lays out and draws the activity's window, as a frame would (Compose content is laid out then). */
    fun frame(activity: Activity) {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, root.width, root.height)
        root.draw(Canvas(android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)))
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Destroys the activities launched so far (launch does so first), so that their work, which
     * runs on the one main looper of the test process, does not reach into the next start.
     */
    fun closeAll() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        // Runs the Compose work the destroyed screens left queued (frames included), so that
        // Compose's process-wide dispatcher ends the test with nothing pending.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * Compose keeps one UI dispatcher per process, bound to the Choreographer of the first test
     * that drew Compose content, and a flag left set when a test ended with a dispatch pending;
     * Robolectric makes a new Choreographer and drops the looper's queue for each test. Rebinding
     * it and running what it still holds lets this test's Compose content recompose and go idle.
     */
    fun rebindComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        // Work queued before the reset runs with the next dispatch.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        ShadowLooper.idleMainLooper()
    }

    fun launch(intent: Intent? = null, timeoutMs: Long = 10_000): ActivityController<MainActivity> {
        closeAll()
        rebindComposeDispatcher()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        launched += controller
        controller.setup()
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!controller.get().readyToDismissSplash && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return controller
    }
}
