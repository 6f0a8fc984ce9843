package com.zendevia.sdk

import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.locale.internal.LocaleHelper
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.error.player.PipEnterError
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.viewoptions.ViewOptions
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Singleton class used to initialize the sdk and to get dependencies like analytics, shopping and livestream.
 */
object FireworkSdk {

    /**
     * Used to readonly access of Firework's analytics
     */
    val analytics: FwReadOnlyBus by ParametersHolder().let { paramsHolder ->
        SynchronizedLazyImpl({
            // Resolved from the global DI scope on first read rather than when the object loads,
            // so reading it before the graph can provide it fails.
            val value: FwReadOnlyBus? = GlobalDiScope.provide(createKey("", FwReadOnlyBus::class.java), paramsHolder)
            // A missing binding surfaces here as an IllegalStateException naming the type, never
            // as a null property.
            checkNotNull(value) { "No value found for type ${FwReadOnlyBus::class.java}" }
        }, null)
    }

    /**
     * Used for accessing the livestream feature.
     */
    @JvmStatic
    val livestream: Livestream by ParametersHolder().let { paramsHolder ->
        SynchronizedLazyImpl({
            val value: Livestream? = GlobalDiScope.provide(createKey("", Livestream::class.java), paramsHolder)
            checkNotNull(value) { "No value found for type ${Livestream::class.java}" }
        }, null)
    }

    /**
     * Resolved the same way as the public properties; both startPlayer overloads depend on it.
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        fireworkSdkConfig: FireworkSdkConfig,
        onSuccess: (() -> Unit)? = null,
        onError: ((FireworkInitError) -> Unit)? = null
    ) {
        // Both callbacks are optional; passing null means the caller is not told the outcome.
        FireworkIoc.init(fireworkSdkConfig, onSuccess, onError)
    }

    fun isInPip() : Boolean = FireworkIoc.isInPip()

    fun closePip() = FireworkIoc.closePip()

    @JvmOverloads
    fun enterPip(onSuccess: ((Boolean) -> Unit)? = null, onError: ((PipEnterError) -> Unit)? = null) =
        FireworkIoc.enterPip(onSuccess, onError)

    fun setPlayerLaunchMode(playerActivityLaunchMode: FwPlayerActivityLaunchMode) =
        FireworkIoc.run { launchMode = playerActivityLaunchMode }

    fun setLivestreamPlayerVersion(playerVersion: FwLivestreamPlayerVersion) =
        FireworkIoc.run { livestreamPlayerVersion = playerVersion }

    fun setVideoPlayerVersion(playerVersion: FwVideoPlayerVersion) =
        FireworkIoc.run { videoPlayerVersion = playerVersion }

    fun setTrackingLevel(trackingLevel: FwTrackingLevel) = FireworkIoc.run { this.trackingLevel = trackingLevel }

    fun setLocale(locale: Locale) {
        LocaleHelper.locale = locale
    }

    /**
     * Launches the player with the given [ViewOptions]. A share url feed resource is only
     * accepted if its query contains "fw_video".
     *
     * @param viewOptions [ViewOptions] which will be used to launch the player.
     */
}
