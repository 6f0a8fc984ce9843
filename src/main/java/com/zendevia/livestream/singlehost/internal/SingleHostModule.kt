/*
 * Registers the single-host bindings on a DI module: one shared logger, and a factory that builds
 * a SingleHostLivestreamPlayer from the context and two string parameters that the caller must
 * pass.
 */
package com.zendevia.livestream.singlehost.internal

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.singlehost.internal.log.SingleHostLivestreamLogger

object SingleHostModule : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(SingleHostLivestreamLogger::class.java, "") { SingleHostLivestreamLogger }

        module.factoryProvide(LivestreamPlayer::class.java, "SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER") { parametersHolder ->
            val context: Context = module.provide(createKey("", Context::class.java), ParametersHolder())
            // checkNotNull throws IllegalStateException with this message when no feedElementId is
            // passed; that value becomes the id reported to state listeners.
            val livestreamId = checkNotNull(parametersHolder.getOrNull(String::class.java, "feedElementId")) {
                "No value found for type " + String::class.java
            }
            // The playback URL is required too, because the player loads it on join and on every
            // retry.
            val playbackUrl = checkNotNull(
                parametersHolder.getOrNull(String::class.java, "SINGLE_HOST_LIVESTREAM_PLAYBACK_URL_QUALIFIER")
            ) {
                "No value found for type " + String::class.java
            }
            val logger: SingleHostLivestreamLogger =
                module.provide(createKey("", SingleHostLivestreamLogger::class.java), ParametersHolder())
            SingleHostLivestreamPlayer(context, livestreamId, playbackUrl, logger)
        }
    }
}
