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
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.sdk.internal.ShareUrlLaunchTask
import com.zendevia.shopping.Shopping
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
     * Used for accessing the shopping feature.
     */
    @JvmStatic
    val shopping: Shopping by ParametersHolder().let { paramsHolder ->
        SynchronizedLazyImpl({
            val value: Shopping? = GlobalDiScope.provide(createKey("", Shopping::class.java), paramsHolder)
            checkNotNull(value) { "No value found for type ${Shopping::class.java}" }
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
    private val playerLauncher: PlayerLauncher by ParametersHolder().let { paramsHolder ->
        SynchronizedLazyImpl({
            val value: PlayerLauncher? = GlobalDiScope.provide(createKey("", PlayerLauncher::class.java), paramsHolder)
            checkNotNull(value) { "No value found for type ${PlayerLauncher::class.java}" }
        }, null)
    }

    /**
     * Initializes the Sdk with a valid config.
     * @param fireworkSdkConfig the configuration required for the sdk to run.
     * @param onSuccess callback for the initialization success.
     * @param onError callback for the initialization failure.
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
    @Throws(MalformedURLException::class)
    fun startPlayer(viewOptions: ViewOptions): PlayerLaunchResult {
        val launchMode = FireworkIoc.playerLauncherMode
        // Runs before the feed resource is checked, so it happens even when this call returns
        // Failure.
        playerLauncher.unbindDi()
        val feedResource = viewOptions.baseOption.feedResource
            ?: return PlayerLaunchResult.Failure("Empty FeedResource")

        if (feedResource is FeedResource.ShareUrl) {
            val deeplinkUri = feedResource.url
            // URL(...) throws MalformedURLException for an unparsable string, and that propagates
            // to the caller. A URL without a query counts as not supported. The match is a plain
            // substring test, so a query like "a=1&fw_video=2" passes.
            val isFireworkShareUrl = URL(deeplinkUri).query
                ?.contains("fw_video") == true

            if (!isFireworkShareUrl) {
                return PlayerLaunchResult.Failure("Url not supported: $deeplinkUri")
            }

            // The task is launched on the launcher's scope without being awaited, so the launch
            // below proceeds immediately.
            playerLauncher.coroutineScope.launch(
                block = ShareUrlLaunchTask(playerLauncher, deeplinkUri)
            )
        }

        return playerLauncher.launch(viewOptions = viewOptions, launchMode = launchMode)
    }

    /**
     * Launches the player for a shared feed url.
     *
     * @param viewOptions [ViewOptions] which will be used to launch the player.
     * @param url shared feed url, only accepted if its query contains "fw_video".
     */
    @Throws(MalformedURLException::class)
    fun startPlayer(viewOptions: ViewOptions, url: String): PlayerLaunchResult {
        val launchMode = FireworkIoc.playerLauncherMode
        playerLauncher.unbindDi()

        // Same rules as the ShareUrl branch of the other overload: an unparsable url throws, and a
        // missing query or one without the "fw_video" substring returns Failure.
        val isFireworkVideoUrl = URL(url).query?.contains("fw_video") == true

        if(!isFireworkVideoUrl) {
            return PlayerLaunchResult.Failure("Url not supported: $url")
        }

        playerLauncher.coroutineScope.launch(
            block = ShareUrlLaunchTask(playerLauncher, url)
        )

        // This changes the caller's ViewOptions and replaces any feed resource it held. It is
        // reached only after the url has been accepted.
        viewOptions.baseOption.feedResource = FeedResource.ShareUrl(url)
        return playerLauncher.launch(viewOptions = viewOptions, launchMode = launchMode)
    }
}
