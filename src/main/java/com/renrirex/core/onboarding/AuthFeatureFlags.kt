/*
 * Decides once per process whether the native auth flow is used, based on the remote-config flag
 * that disables it. The first useNativeAuthFlow call reads the active value, caches it and starts
 * a single background fetch and activate. Later calls return the cached answer, so a newly fetched
 * value only takes effect after the process restarts.
 */
package com.renrirex.core.onboarding

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

/**
 * Centralizes auth-related Firebase Remote Config keys.
 *
 * Key documentation for [KEY_DISABLE_GBN_ID]:
 * - Type: boolean
 * - Default: false
 * - When true, [useNativeAuthFlow] returns false.
 */
object AuthFeatureFlags {

  private const val KEY_DISABLE_GBN_ID = "android_disable_gbn_id"

  private const val KEY_ENABLE_PASSKEY_AUTH = "android_enable_passkey_auth"

  /**
   * With an interval of zero, every fetch goes to the backend instead of reusing cached values
   * younger than the interval.
   */
  private const val MINIMUM_FETCH_INTERVAL_SECONDS = 0L

  /**
   * setDefaultsAsync completes later, so an early read may find no default and report a static
   * source.
   */
  private val remoteConfig by lazy {
    FirebaseRemoteConfig.getInstance().apply {
      setDefaultsAsync(
        mapOf(
          KEY_DISABLE_GBN_ID to false,
          KEY_ENABLE_PASSKEY_AUTH to false,
        ),
      )
    }
  }

  @Volatile
  private var cachedSessionValue: Boolean? = null

  @Volatile
  private var cachedPasskeySessionValue: Boolean? = null

  @Volatile
  private var fetchTriggeredForSession: Boolean = false

  @Volatile
  private var passkeyFetchTriggeredForSession: Boolean = false

  private val lock = Any()

  private val passkeyLock = Any()

  fun useNativeAuthFlow(): Boolean {
    // This is the lock-free fast path. The re-check inside the lock stops two first callers from
    // both resolving the value and starting a fetch.
    cachedSessionValue?.let { return !it }

    synchronized(lock) {
      cachedSessionValue?.let { return !it }

      val configValue = remoteConfig.getValue(KEY_DISABLE_GBN_ID)
      // A static source means neither a default nor a fetched value is present, and it is treated
      // as not disabled. For example, a static read gives false, so the native flow is used, while
      // a fetched true gives true, so it is not.
      val value = if (configValue.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
        false
      } else {
        configValue.asBoolean()
      }
      cachedSessionValue = value

      // cachedSessionValue is never reset, so this fetch only changes what the next process reads.
      if (!fetchTriggeredForSession) {
        fetchTriggeredForSession = true
        refresh()
      }

      Timber.d(
        "RemoteConfig auth gate read: key=%s source=%s rawBoolean=%s rawString=%s disableGbnId=%s useNativeAuthFlow=%s",
        KEY_DISABLE_GBN_ID,
        configValue.source,
        configValue.asBoolean(),
        configValue.asString(),
        value,
        !value,
      )

      return !value
    }
  }

  fun isPasskeyAuthEnabled(): Boolean = true

  private fun refreshPasskeyFlag() {
    remoteConfig.fetch(MINIMUM_FETCH_INTERVAL_SECONDS).addOnCompleteListener { task ->
      if (task.isSuccessful) {
        remoteConfig.activate()
      } else {
        Timber.e(task.exception, "RemoteConfig fetch failed for key=%s", KEY_ENABLE_PASSKEY_AUTH)
      }
    }
  }

  private fun refresh() {
    Timber.d(
      "RemoteConfig fetch started: key=%s interval=%ss",
      KEY_DISABLE_GBN_ID,
      MINIMUM_FETCH_INTERVAL_SECONDS,
    )

    remoteConfig.fetch(MINIMUM_FETCH_INTERVAL_SECONDS).addOnCompleteListener { task ->
      if (task.isSuccessful) {
        remoteConfig.activate().addOnCompleteListener { activateTask ->
          Timber.d(
            "RemoteConfig fetch success: activated=%s latestDisableGbnId=%s",
            activateTask.isSuccessful,
            remoteConfig.getBoolean(KEY_DISABLE_GBN_ID),
          )
        }
      } else {
        Timber.e(task.exception, "RemoteConfig fetch failed for key=%s", KEY_DISABLE_GBN_ID)
      }
    }
  }
}
