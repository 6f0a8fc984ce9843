/*
 * Reads a Boolean Remote Config flag that decides whether the registration wall may be skipped and
 * passes it to a callback. It follows the same order as the category service: register a default
 * of true, fetch with a one-second minimum interval, activate, then read; a failed fetch also
 * reports true.
 */
package com.renrirex.remoteconfig.categoryparametrization.configuration

import com.renrirex.data.service.RegistrationWallService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import timber.log.Timber

class RegistrationWallServiceImpl @Inject constructor() :
    RegistrationWallService {
    override fun canSkipRegistrationWall(onComplete: ((Boolean) -> Unit)) {
        val config = FirebaseRemoteConfig.getInstance()

        config.setDefaultsAsync(
            mapOf(KEY_REGISTRATION_WALL_SKIPPING_ENABLED to true)
        ).addOnCompleteListener {
            config.fetch(MINIMUM_FETCH_INTERVAL).addOnCompleteListener { fetchTask ->
                if (fetchTask.isSuccessful) {
                    config.activate().addOnCompleteListener {
                        // Runs after activation completes, successful or not; the default true set
                        // above answers when no remote value is active.
                        onComplete.invoke(config.getBoolean(KEY_REGISTRATION_WALL_SKIPPING_ENABLED))
                    }
                } else {
                    Timber.e("Firebase RemoteConfig - couldn't fetch config properties")
                    onComplete.invoke(true)
                }
            }
        }
    }

    companion object {
        private const val KEY_REGISTRATION_WALL_SKIPPING_ENABLED =
            "registration_wall_skipping_enabled"
        private const val MINIMUM_FETCH_INTERVAL = 1L
    }
}
