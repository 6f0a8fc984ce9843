package com.renrirex.selrivik

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.standin.ContentServer
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Test helper: the stand-in content server as the app's backend, Remote Config values published
 * through the stand-in console, and MainActivity started as its launcher does, run until the
 * startup sync has let the splash go.
 */
object RenrirexStart {
    /**
     * Remote Config of a returning user who passed the legacy onboarding (its screens are out) and
     * may skip the registration wall.
     */
    val returningUser = mapOf("android_enable_onboarding_flow" to false, "registration_wall_skipping_enabled" to true)

    fun backend(): ContentServer = ContentServer(File("src/test/resources/renrirex/content")).start().useAsBackend()

    /** Remote Config of a first start: the onboarding flow the app ships with (the new one). */
    val firstRun = mapOf("android_enable_onboarding_flow" to true)

    /** Also starts a new process for the onboarding flag, which keeps its first read per process. */
    fun publish(values: Map<String, Any>) {
        OnboardingFeatureFlags::class.java.getDeclaredField("cachedSessionValue").apply { isAccessible = true }.set(null, null)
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
     * Stands an empty page in for each destination whose screen is not in the build (the feature
     * fragments), so a test can follow the shell's routes to them.
     */
    val featurePlaceholders = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
            super.instantiate(classLoader, className)
        } catch (e: Fragment.InstantiationException) {
            Fragment()
        }
    }

    fun launch(intent: Intent? = null, timeoutMs: Long = 10_000, factory: FragmentFactory? = null): ActivityController<MainActivity> {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        factory?.let { controller.get().supportFragmentManager.fragmentFactory = it }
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
