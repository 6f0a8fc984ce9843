/*
 * Decides once per process whether the new onboarding flow is used. The first useNewOnboardingFlow
 * call reads the active remote-config value, caches it and starts one background fetch and
 * activate. Later calls return the cached value, which is never reset, so fetched values only
 * apply from the next process start.
 */
package com.renrirex.core.onboarding

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

/**
 * Centralizes onboarding-related Firebase Remote Config keys and read strategy.
 *
 * Key documentation for [KEY_ENABLE_ONBOARDING_FLOW]:
 * - Type: boolean
 * - Default: true (new onboarding flow enabled)
 */
object OnboardingFeatureFlags {

  private const val KEY_ENABLE_ONBOARDING_FLOW = "android_enable_onboarding_flow"

  private const val MINIMUM_FETCH_INTERVAL_SECONDS = 0L

  private val remoteConfig by lazy {
    FirebaseRemoteConfig.getInstance().apply {
      setDefaultsAsync(
        mapOf(
          KEY_ENABLE_ONBOARDING_FLOW to true,
        ),
      )
    }
  }

  @Volatile
  private var cachedSessionValue: Boolean? = null

  @Volatile
  private var fetchTriggeredForSession: Boolean = false

  private val lock = Any()

  fun useNewOnboardingFlow(): Boolean {
    // This is the lock-free fast path. The locked re-check keeps concurrent first calls from
    // resolving the value and fetching twice.
    cachedSessionValue?.let { return it }

    synchronized(lock) {
      cachedSessionValue?.let { return it }

      val value = remoteConfig.getValue(KEY_ENABLE_ONBOARDING_FLOW)
      // A static source means no default or fetched value is in place yet, for example before
      // setDefaultsAsync completes. It resolves to true, matching the default, while a fetched
      // false gives false.
      val resolvedValue = if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
        true
      } else {
        value.asBoolean()
      }
      cachedSessionValue = resolvedValue

      if (!fetchTriggeredForSession) {
        fetchTriggeredForSession = true
        refresh()
      }

      Timber.d(
        "RemoteConfig session-cached read: %s=%s source=%s",
        KEY_ENABLE_ONBOARDING_FLOW,
        resolvedValue,
        value.source,
      )

      return resolvedValue
    }
  }

  private fun refresh() {
    Timber.d(
      "RemoteConfig fetch started: key=%s interval=%ss",
      KEY_ENABLE_ONBOARDING_FLOW,
      MINIMUM_FETCH_INTERVAL_SECONDS,
    )

    remoteConfig.fetch(MINIMUM_FETCH_INTERVAL_SECONDS).addOnCompleteListener { fetchTask ->
      if (fetchTask.isSuccessful) {
        // Activation makes the fetched value the one getValue and getBoolean return. A failed
        // fetch is only logged and leaves the cached value unchanged.
        remoteConfig.activate().addOnCompleteListener { activateTask ->
          Timber.d(
            "RemoteConfig fetch success: activated=%s latestValue=%s",
            activateTask.isSuccessful,
            remoteConfig.getBoolean(KEY_ENABLE_ONBOARDING_FLOW),
          )
        }
      } else {
        Timber.e(
          fetchTask.exception,
          "RemoteConfig fetch failed for key=%s",
          KEY_ENABLE_ONBOARDING_FLOW,
        )
      }
    }
  }
}
